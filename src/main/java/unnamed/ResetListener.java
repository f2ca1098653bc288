package unnamed;

/**
 * The first button shows earnings with an empty argument. The second shows last transactions.
 */
final class ResetListener
  implements CommandListener
{
  private Basic owner;
  private final ListItem firstButton;
  private final ListItem secondButton;

  ResetListener(Basic paramBasic, ListItem paramListItem1, ListItem paramListItem2)
  {
    this.owner = paramBasic;

    this.firstButton = paramListItem1;

    this.secondButton = paramListItem2;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    if (paramActionEvent.getSource().equals(this.firstButton))
      Basic.showEarnings(this.owner, "");
    else if (paramActionEvent.getSource().equals(this.secondButton))
      Basic.showLastTransactionsMenu(this.owner);
  }
}
