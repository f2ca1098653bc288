package unnamed;

/**
 * Opens the sale report of one day, given as "ddMMyyyy".
 */
final class DayDetailsListener
  implements CommandListener
{
  private Basic owner;
  private final String day;

  DayDetailsListener(Basic basic, String day)
  {
    this.owner = basic;

    this.day = day;
  }

  public final void actionPerformed(ActionEvent event) {
    Basic.showSaleReport(this.owner, this.day, this.day);
  }
}
