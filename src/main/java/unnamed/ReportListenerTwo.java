/*
 * Holds the week strings for before and after the shown earnings, fixed when the listener is made.
 * Each press hands one of them unchanged to showEarnings, so the listener itself never moves the
 * dates on. Sources other than the three commands do nothing.
 */
package unnamed;

/**
 * Prev Week and Next Week show the earnings of the stored dates; Back returns to the reports.
 */
final class ReportListenerTwo
  implements CommandListener
{
  private Basic owner;
  private final Command previousCommand;
  private final String previousWeek;
  private final Command nextCommand;
  private final String nextWeek;

  ReportListenerTwo(Basic basic, Command previousCommand, String previousWeek, Command nextCommand, String nextWeek)
  {
    this.owner = basic;

    this.previousCommand = previousCommand;

    this.previousWeek = previousWeek;

    this.nextCommand = nextCommand;

    this.nextWeek = nextWeek;
  }

  /**
   * Back is the owner's shared command, matched by equals, so one Back object can serve many
   * screens.
   */
  public final void actionPerformed(ActionEvent event) {
    if (event.getSource().equals(this.previousCommand))
      Basic.showEarnings(this.owner, this.previousWeek);
    else if (event.getSource().equals(this.nextCommand))
      Basic.showEarnings(this.owner, this.nextWeek);
    else if (event.getSource().equals(Basic.getBackCommand(this.owner)))
      Basic.openReports(this.owner);
  }
}
