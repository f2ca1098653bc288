package unnamed;

/**
 * Opens the sale report of one day, given as "ddMMyyyy".
 */
final class DayDetailsListener
  implements CommandListener
{
  private Basic owner;
  private final String day;

  DayDetailsListener(Basic paramBasic, String paramString)
  {
    this.owner = paramBasic;

    this.day = paramString;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    Basic.showSaleReport(this.owner, this.day, this.day);
  }
}
