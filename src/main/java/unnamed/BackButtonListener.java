package unnamed;

/**
 * Only the Back command has an effect. It shows the stored form, and all other commands are
 * ignored.
 */
final class BackButtonListener
  implements CommandListener
{
  private Basic owner;
  private final Form window;

  BackButtonListener(Basic paramBasic, Form paramForm)
  {
    this.owner = paramBasic;
    this.window = paramForm;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    if (paramActionEvent.getSource().equals(Basic.getBackCommand(this.owner)))
      this.window.show();
  }
}
