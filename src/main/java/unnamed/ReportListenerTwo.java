package unnamed;

/**
 * Prev Week and Next Week show the earnings of the stored dates; Back returns to the reports.
 */
final class ReportListenerTwo
  implements CommandListener
{
  private Basic owner;
  private final Command firstButton;
  private final String firstValue;
  private final Command secondButton;
  private final String secondValue;

  ReportListenerTwo(Basic paramBasic, Command paramCommand1, String paramString1, Command paramCommand2, String paramString2)
  {
    this.owner = paramBasic;

    this.firstButton = paramCommand1;

    this.firstValue = paramString1;

    this.secondButton = paramCommand2;

    this.secondValue = paramString2;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    if (paramActionEvent.getSource().equals(this.firstButton))
      Basic.showEarnings(this.owner, this.firstValue);
    else if (paramActionEvent.getSource().equals(this.secondButton))
      Basic.showEarnings(this.owner, this.secondValue);
    else if (paramActionEvent.getSource().equals(Basic.getBackCommand(this.owner)))
      Basic.openReports(this.owner);
  }
}
