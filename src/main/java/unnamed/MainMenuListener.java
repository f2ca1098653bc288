package unnamed;

/**
 * Each of the three buttons opens page 1 of the transaction list for service 1, 2 or 3, with no
 * filter.
 */
final class MainMenuListener
  implements CommandListener
{
  private Basic owner;
  private final ListItem firstButton;
  private final ListItem secondButton;
  private final ListItem thirdButton;

  MainMenuListener(Basic paramBasic, ListItem paramListItem1, ListItem paramListItem2, ListItem paramListItem3)
  {
    this.owner = paramBasic;

    this.firstButton = paramListItem1;

    this.secondButton = paramListItem2;

    this.thirdButton = paramListItem3;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    if (paramActionEvent.getSource().equals(this.firstButton)) {
      Basic.showLastTransactions(this.owner, 1, 1, "");
    } else if (paramActionEvent.getSource().equals(this.secondButton)) {
      Basic.showLastTransactions(this.owner, 2, 1, "");
    } else if (paramActionEvent.getSource().equals(this.thirdButton)) {
      Basic.showLastTransactions(this.owner, 3, 1, "");
    } else if (paramActionEvent.getSource().equals(Basic.getBackCommand(this.owner))) {
      // Back reloads the reports, while Home only shows the main screen.
      Basic.openReports(this.owner);
    } else if (paramActionEvent.getSource().equals(Basic.getHomeCommand(this.owner)))
      Basic.getMainScreen(this.owner).show();
  }
}
