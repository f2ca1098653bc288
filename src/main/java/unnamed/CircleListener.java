package unnamed;

/**
 * A pressed circle is stored and the mobile recharge is submitted again with it; Back returns to
 * the mobile screen.
 */
final class CircleListener
  implements CommandListener
{
  private Basic owner;

  CircleListener(Basic basic)
  {
    this.owner = basic;
  }

  public final void actionPerformed(ActionEvent event) {
    if (event.getSource().equals(Basic.getBackCommand(this.owner))) {
      Basic.getMobileScreen(this.owner).show();
    } else if (event.getSource() instanceof ListItem) {
      Basic.setSelectedCircle(this.owner, ((ListItem)event.getSource()).getText());
      Basic.submitMobileRecharge(this.owner, 1);
    }
  }
}
