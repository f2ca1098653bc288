package unnamed;

/**
 * Each item shows the discount table of its service; Back returns to the three, Home to the main
 * screen.
 */
final class DiscountListener
  implements CommandListener
{
  private Basic owner;
  private final ListItem firstButton;
  private final ListItem secondButton;
  private final ListItem thirdButton;

  DiscountListener(Basic paramBasic, ListItem paramListItem1, ListItem paramListItem2, ListItem paramListItem3)
  {
    this.owner = paramBasic;

    this.firstButton = paramListItem1;

    this.secondButton = paramListItem2;

    this.thirdButton = paramListItem3;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    if (paramActionEvent.getSource().equals(this.firstButton))
      showDiscount(1, this.firstButton);
    else if (paramActionEvent.getSource().equals(this.secondButton))
      showDiscount(2, this.secondButton);
    else if (paramActionEvent.getSource().equals(this.thirdButton))
      showDiscount(3, this.thirdButton);
    else if (paramActionEvent.getSource().equals(Basic.getBackCommand(this.owner)))
      Basic.openDiscounts(this.owner);
    else if (paramActionEvent.getSource().equals(Basic.getHomeCommand(this.owner)))
      Basic.getMainScreen(this.owner).show();
  }

  private void showDiscount(int paramInt, ListItem paramListItem) {
    DataTable localDataTable = Basic.getCommissions(this.owner, paramInt);
    // A failed request or reply gives no table, and the discount screen stays.
    if (localDataTable == null) {
      return;
    }
    Form localForm = new Form(new StringBuffer("Acme - Discounts - ").append(paramListItem.getText()).toString());

    localForm.setLayout(new Layout(2));

    localForm.add(localDataTable);

    localForm.addCommand(Basic.getHomeCommand(this.owner));

    localForm.addCommand(Basic.getBackCommand(this.owner));

    localForm.setCommandListener(this);

    localForm.show();
  }
}
