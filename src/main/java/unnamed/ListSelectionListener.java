/*
 * Opens the mobile form for the operator named in the label, passing 0 for the top-up item and 1
 * for the STV item; Back returns to the mobile screen.
 */
package unnamed;

final class ListSelectionListener
  implements CommandListener
{
  private Basic owner;
  private final ListItem topUpItem;
  private final TextLabel operatorLabel;
  private final ListItem stvItem;

  ListSelectionListener(Basic basic, ListItem topUpItem, TextLabel operatorLabel, ListItem stvItem)
  {
    this.owner = basic;

    this.topUpItem = topUpItem;

    this.operatorLabel = operatorLabel;

    this.stvItem = stvItem;
  }

  public final void actionPerformed(ActionEvent event) {
    if (event.getSource().equals(this.topUpItem)) {
      Basic.showMobileForm(this.owner, this.operatorLabel.getText(), 0);
    } else if (event.getSource().equals(this.stvItem)) {
      Basic.showMobileForm(this.owner, this.operatorLabel.getText(), 1);
    } else if (event.getCommand() == Basic.getBackCommand(this.owner)) {
      Basic.getMobileScreen(this.owner).show();
    }
  }
}
