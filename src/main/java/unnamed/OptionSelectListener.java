package unnamed;

/**
 * Prev Day and Next Day show the reversal status of the service on those days; Back returns to the
 * reversal screen.
 */
final class OptionSelectListener
  implements CommandListener
{
  private Basic owner;
  private final Form reversalScreen;
  private final Command previousCommand;
  private final int serviceId;
  private final String previousDate;
  private final Command nextCommand;
  private final String nextDate;

  OptionSelectListener(Basic basic, Form reversalScreen, Command previousCommand, int serviceId, String previousDate, Command nextCommand, String nextDate)
  {
    this.owner = basic;
    this.reversalScreen = reversalScreen;

    this.previousCommand = previousCommand;

    this.serviceId = serviceId;

    this.previousDate = previousDate;

    this.nextCommand = nextCommand;

    this.nextDate = nextDate;
  }

  public final void actionPerformed(ActionEvent event) {
    if (event.getSource().equals(Basic.getBackCommand(this.owner))) {
      this.reversalScreen.show();
    } else if (event.getSource().equals(this.previousCommand)) {
      // Passes reversalScreen so that showReversalStatus has the current form.
      Basic.showReversalStatus(this.owner, this.serviceId, this.previousDate, this.reversalScreen);
    }
    else if (event.getSource().equals(this.nextCommand))
      Basic.showReversalStatus(this.owner, this.serviceId, this.nextDate, this.reversalScreen);
  }
}
