package unnamed;

/**
 * The two items open the reversal request and status screens of the service; the commands open
 * the recharge screens or the main screen.
 */
final class ReversalListener
  implements CommandListener
{
  private Basic owner;
  private final ListItem requestButton;
  private final int serviceId;
  private final Form window;
  private final ListItem statusButton;

  ReversalListener(Basic paramBasic, ListItem paramListItem1, int paramInt, Form paramForm, ListItem paramListItem2)
  {
    this.owner = paramBasic;

    this.requestButton = paramListItem1;

    this.serviceId = paramInt;

    this.window = paramForm;

    this.statusButton = paramListItem2;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    Object localObject = paramActionEvent.getSource();
    if (localObject.equals(this.requestButton))
      Basic.showReversalRequest(this.owner, this.serviceId, this.window);
    else if (localObject.equals(this.statusButton))
      Basic.showReversalStatus(this.owner, this.serviceId, "", this.window);
    else if (localObject.equals(Basic.getMobileRechargeCommand(this.owner)))
      Basic.openMobileRecharge(this.owner);
    else if (localObject.equals(Basic.getDthRechargeCommand(this.owner)))
      Basic.openDthRecharge(this.owner);
    else if (localObject.equals(Basic.getEntertainmentCommand(this.owner)))
      Basic.openEntertainment(this.owner);
    else if (localObject.equals(Basic.getHomeCommand(this.owner)))
      Basic.getMainScreen(this.owner).show();
  }
}
