package unnamed;

/**
 * owner is package-visible because ReversalRequestListener reaches the request helper through it.
 */
final class TransactionDetailsAction
  implements CommandListener
{
  final Basic owner;
  private final Form window;
  private final ListItem detailsButton;
  private final boolean reversible;
  private final String refId;
  private final int type;
  private final String subscriberId;
  private final String mobile;
  private final String amount;
  private final String product;
  private final String dateTime;
  private final String status;
  private final String reversalId;

  TransactionDetailsAction(Basic paramBasic, Form paramForm, ListItem paramListItem, boolean paramBoolean, String paramString1, int paramInt, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8)
  {
    this.owner = paramBasic;
    this.window = paramForm;

    this.detailsButton = paramListItem;

    this.reversible = paramBoolean;

    this.refId = paramString1;

    this.type = paramInt;

    this.subscriberId = paramString2;

    this.mobile = paramString3;

    this.amount = paramString4;

    this.product = paramString5;

    this.dateTime = paramString6;

    this.status = paramString7;

    this.reversalId = paramString8;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    // Back on either form returns to window.
    if (paramActionEvent.getSource().equals(Basic.getBackCommand(this.owner)))
      this.window.show();
    else if (paramActionEvent.getSource().equals(this.detailsButton)) {
      Form localForm = new Form("Tellerly - Mobile Transactions");

      localForm.setLayout(new Layout(2));

      localForm.addCommand(Basic.getBackCommand(this.owner));

      // Every command on the details form returns to window.
      localForm.setCommandListener(new DetailsCloseListener(this, this.window));

      // The reversal button is added before the labels so that it is the first item, and only for
      // reversible rows.
      if (this.reversible) {
        ListItem localListItem = new ListItem("Request for reversal");

        // The reversal request uses reversalId, not refId.
        localListItem.setCommandListener(new ReversalRequestListener(this, this.reversalId, this.window));

        localListItem.setStyle(Basic.getFormStyle(this.owner));

        localForm.add(localListItem);
      }

      localForm.add(new TextLabel(new StringBuffer("Ref ID: ").append(this.refId).toString()));

      // Only type 2 shows the subscriber id. All other fields are shown for every type.
      if (this.type == 2) {
        localForm.add(new TextLabel(new StringBuffer("Subscriber Id: ").append(this.subscriberId).toString()));
      }
      localForm.add(new TextLabel(new StringBuffer("Mobile: ").append(this.mobile).toString()));

      localForm.add(new TextLabel(new StringBuffer("Amount: ").append(this.amount).toString()));

      localForm.add(new TextLabel(new StringBuffer("Product: ").append(this.product).toString()));

      localForm.add(new TextLabel(new StringBuffer("Date-Time: ").append(this.dateTime).toString()));

      localForm.add(new TextLabel(new StringBuffer("Status: ").append(this.status).toString()));
      localForm.show();
    }
  }
}
