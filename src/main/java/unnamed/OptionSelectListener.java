package unnamed;

/**
 * Routes two commands to showReversalStatus with the same option and a different value each; Back
 * returns to window.
 */
final class OptionSelectListener
  implements CommandListener
{
  private Basic owner;
  private final Form window;
  private final Command firstButton;
  private final int option;
  private final String firstValue;
  private final Command secondButton;
  private final String secondValue;

  OptionSelectListener(Basic paramBasic, Form paramForm, Command paramCommand1, int paramInt, String paramString1, Command paramCommand2, String paramString2)
  {
    this.owner = paramBasic;
    this.window = paramForm;

    this.firstButton = paramCommand1;

    this.option = paramInt;

    this.firstValue = paramString1;

    this.secondButton = paramCommand2;

    this.secondValue = paramString2;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    if (paramActionEvent.getSource().equals(Basic.getBackCommand(this.owner))) {
      this.window.show();
    } else if (paramActionEvent.getSource().equals(this.firstButton)) {
      // Passes window so that showReversalStatus has the current form.
      Basic.showReversalStatus(this.owner, this.option, this.firstValue, this.window);
    }
    else if (paramActionEvent.getSource().equals(this.secondButton))
      Basic.showReversalStatus(this.owner, this.option, this.secondValue, this.window);
  }
}
