/*
 * Maps the three menu items to last-transaction listings for service ids 1, 2 and 3. Each listing
 * starts at page 1 with an empty date. Back opens the reports, and Home shows the main screen.
 */
package unnamed;

final class MainMenuListener
  implements CommandListener
{
  private Basic owner;
  private final ListItem mobileItem;
  private final ListItem dthItem;
  private final ListItem entertainmentItem;

  MainMenuListener(Basic basic, ListItem mobileItem, ListItem dthItem, ListItem entertainmentItem)
  {
    this.owner = basic;

    this.mobileItem = mobileItem;

    this.dthItem = dthItem;

    this.entertainmentItem = entertainmentItem;
  }

  public final void actionPerformed(ActionEvent event) {
    if (event.getSource().equals(this.mobileItem)) {
      Basic.showLastTransactions(this.owner, 1, 1, "");
    } else if (event.getSource().equals(this.dthItem)) {
      Basic.showLastTransactions(this.owner, 2, 1, "");
    } else if (event.getSource().equals(this.entertainmentItem)) {
      Basic.showLastTransactions(this.owner, 3, 1, "");
    } else if (event.getSource().equals(Basic.getBackCommand(this.owner))) {
      Basic.openReports(this.owner);
    } else if (event.getSource().equals(Basic.getHomeCommand(this.owner)))
      Basic.getMainScreen(this.owner).show();
  }
}
