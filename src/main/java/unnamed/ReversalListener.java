/*
 * Routes presses on one service's reversal screen. The service id fixed at creation tells the
 * request and status screens whose transactions to load, and the reversal form is passed on to
 * them. The commands are the owner's shared ones, matched by equals against the Basic getters.
 */
package unnamed;

/**
 * The two items open the reversal request and status screens of the service; the commands open
 * the recharge screens or the main screen.
 */
final class ReversalListener
  implements CommandListener
{
  private Basic owner;
  private final ListItem requestItem;
  private final int serviceId;
  private final Form reversalScreen;
  private final ListItem statusItem;

  ReversalListener(Basic basic, ListItem requestItem, int serviceId, Form reversalScreen, ListItem statusItem)
  {
    this.owner = basic;

    this.requestItem = requestItem;

    this.serviceId = serviceId;

    this.reversalScreen = reversalScreen;

    this.statusItem = statusItem;
  }

  /**
   * Items are tested before commands, and an unknown source falls through and does nothing.
   */
  public final void actionPerformed(ActionEvent event) {
    Object source = event.getSource();
    if (source.equals(this.requestItem))
      Basic.showReversalRequest(this.owner, this.serviceId, this.reversalScreen);
    else if (source.equals(this.statusItem))
      Basic.showReversalStatus(this.owner, this.serviceId, "", this.reversalScreen);
    else if (source.equals(Basic.getMobileRechargeCommand(this.owner)))
      Basic.openMobileRecharge(this.owner);
    else if (source.equals(Basic.getDthRechargeCommand(this.owner)))
      Basic.openDthRecharge(this.owner);
    else if (source.equals(Basic.getEntertainmentCommand(this.owner)))
      Basic.openEntertainment(this.owner);
    else if (source.equals(Basic.getHomeCommand(this.owner)))
      Basic.getMainScreen(this.owner).show();
  }
}
