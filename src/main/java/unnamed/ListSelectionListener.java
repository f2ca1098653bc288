package unnamed;

/**
 * Both buttons pass the label's current text, with mode 0 or 1.
 */
final class ListSelectionListener
  implements CommandListener
{
  private Basic owner;
  private final ListItem firstButton;
  private final TextLabel list;
  private final ListItem secondButton;

  ListSelectionListener(Basic paramBasic, ListItem paramListItem1, TextLabel paramTextLabel, ListItem paramListItem2)
  {
    this.owner = paramBasic;

    this.firstButton = paramListItem1;

    this.list = paramTextLabel;

    this.secondButton = paramListItem2;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    if (paramActionEvent.getSource().equals(this.firstButton)) {
      Basic.showMobileForm(this.owner, this.list.getText(), 0);
    } else if (paramActionEvent.getSource().equals(this.secondButton)) {
      Basic.showMobileForm(this.owner, this.list.getText(), 1);
    } else if (paramActionEvent.getCommand() == Basic.getBackCommand(this.owner)) {
      Basic.getMobileScreen(this.owner).show();
    }
  }
}
