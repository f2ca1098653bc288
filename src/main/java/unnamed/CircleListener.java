package unnamed;

/**
 * A pressed circle is stored and the mobile recharge is submitted again with it; Back returns to
 * the mobile screen.
 */
final class CircleListener
  implements CommandListener
{
  private Basic owner;

  CircleListener(Basic paramBasic)
  {
    this.owner = paramBasic;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    if (paramActionEvent.getSource().equals(Basic.getBackCommand(this.owner))) {
      Basic.getMobileScreen(this.owner).show();
    } else if (paramActionEvent.getSource() instanceof ListItem) {
      Basic.setSelectedCircle(this.owner, ((ListItem)paramActionEvent.getSource()).getText());
      Basic.submitMobileRecharge(this.owner, 1);
    }
  }
}
