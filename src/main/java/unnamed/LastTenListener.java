/*
 * Keeps the reversal form, the last-ten form and the service id given when it was made. The search
 * screen opened from here gets that same service and is handed the last-ten form. Sources other
 * than the two commands are ignored.
 */
package unnamed;

/**
 * Search opens the transaction search of the service; Back returns to the reversal form.
 */
final class LastTenListener
  implements CommandListener
{
  private Basic owner;
  private final Form reversalScreen;
  private final Command searchCommand;
  private final int serviceId;
  private final Form lastTenScreen;

  LastTenListener(Basic basic, Form reversalScreen, Command searchCommand, int serviceId, Form lastTenScreen)
  {
    this.owner = basic;
    this.reversalScreen = reversalScreen;

    this.searchCommand = searchCommand;

    this.serviceId = serviceId;

    this.lastTenScreen = lastTenScreen;
  }

  public final void actionPerformed(ActionEvent event) {
    if (event.getSource().equals(this.searchCommand))
      Basic.showSearchTransaction(this.owner, this.serviceId, this.lastTenScreen);
    else if (event.getSource().equals(Basic.getBackCommand(this.owner)))
      this.reversalScreen.show();
  }
}
