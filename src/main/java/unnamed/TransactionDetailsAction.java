/*
 * Keeps one transaction's values. When its list item fires, it builds a details form that lists
 * them; Back instead returns to the stored form. The details form's own listener also returns to
 * that form. For reversible transactions a reversal item is added first, wired to a
 * ReversalRequestListener that reads the owner through this action.
 */
package unnamed;

final class TransactionDetailsAction
  implements CommandListener
{
  /**
   * Package-visible because ReversalRequestListener reaches the owner through this field.
   */
  final Basic owner;
  private final Form window;
  private final ListItem detailsItem;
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

  TransactionDetailsAction(Basic basic, Form form, ListItem detailsItem, boolean reversible, String refId, int type, String subscriberId, String mobile, String amount, String product, String dateTime, String status, String reversalId)
  {
    this.owner = basic;
    this.window = form;

    this.detailsItem = detailsItem;

    this.reversible = reversible;

    this.refId = refId;

    this.type = type;

    this.subscriberId = subscriberId;

    this.mobile = mobile;

    this.amount = amount;

    this.product = product;

    this.dateTime = dateTime;

    this.status = status;

    this.reversalId = reversalId;
  }

  public final void actionPerformed(ActionEvent event) {
    if (event.getSource().equals(Basic.getBackCommand(this.owner)))
      this.window.show();
    else if (event.getSource().equals(this.detailsItem)) {
      Form detailsScreen = new Form("Tellerly - Mobile Transactions");

      detailsScreen.setLayout(new Layout(2));

      detailsScreen.addCommand(Basic.getBackCommand(this.owner));

      // Any command on the details form, Back included, goes back to window.
      detailsScreen.setCommandListener(new DetailsCloseListener(this, this.window));

      if (this.reversible) {
        ListItem reversalItem = new ListItem("Request for reversal");

        // The reversal listener gets window rather than detailsScreen as the form passed to
        // postRequest.
        reversalItem.setCommandListener(new ReversalRequestListener(this, this.reversalId, this.window));

        reversalItem.setStyle(Basic.getFormStyle(this.owner));

        detailsScreen.add(reversalItem);
      }

      // The display order is fixed: reversal item if any, then Ref ID, subscriber id, mobile,
      // amount, product, date-time and status.
      detailsScreen.add(new TextLabel("Ref ID: " + this.refId));

      // Only type 2 shows the subscriber id; for any other type the stored value is kept but not
      // displayed.
      if (this.type == 2) {
        detailsScreen.add(new TextLabel("Subscriber Id: " + this.subscriberId));
      }
      detailsScreen.add(new TextLabel("Mobile: " + this.mobile));

      detailsScreen.add(new TextLabel("Amount: " + this.amount));

      detailsScreen.add(new TextLabel("Product: " + this.product));

      detailsScreen.add(new TextLabel("Date-Time: " + this.dateTime));

      detailsScreen.add(new TextLabel("Status: " + this.status));
      detailsScreen.show();
    }
  }
}
