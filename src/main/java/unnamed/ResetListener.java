/*
 * Dispatches a two-item menu. The earnings item shows earnings with an empty date argument, and
 * the last-transactions item opens that menu. Other sources are ignored.
 */
package unnamed;

final class ResetListener
  implements CommandListener
{
  private Basic owner;
  private final ListItem earningsItem;
  private final ListItem lastTransactionsItem;

  ResetListener(Basic basic, ListItem earningsItem, ListItem lastTransactionsItem)
  {
    this.owner = basic;

    this.earningsItem = earningsItem;

    this.lastTransactionsItem = lastTransactionsItem;
  }

  public final void actionPerformed(ActionEvent event) {
    if (event.getSource().equals(this.earningsItem))
      Basic.showEarnings(this.owner, "");
    else if (event.getSource().equals(this.lastTransactionsItem))
      Basic.showLastTransactionsMenu(this.owner);
  }
}
