/*
 * Shows the stored form only when the event source is the owner's Back command; every other
 * command is ignored.
 */
package unnamed;

final class BackButtonListener
  implements CommandListener
{
  private Basic owner;
  private final Form window;

  BackButtonListener(Basic basic, Form form)
  {
    this.owner = basic;
    this.window = form;
  }

  public final void actionPerformed(ActionEvent event) {
    if (event.getSource().equals(Basic.getBackCommand(this.owner)))
      this.window.show();
  }
}
