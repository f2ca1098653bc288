package unnamed;

/**
 * Each item shows the discount table of its service; Back returns to the three, Home to the main
 * screen.
 */
final class DiscountListener
  implements CommandListener
{
  private Basic owner;
  private final ListItem mobileItem;
  private final ListItem dthItem;
  private final ListItem entertainmentItem;

  DiscountListener(Basic basic, ListItem mobileItem, ListItem dthItem, ListItem entertainmentItem)
  {
    this.owner = basic;

    this.mobileItem = mobileItem;

    this.dthItem = dthItem;

    this.entertainmentItem = entertainmentItem;
  }

  public final void actionPerformed(ActionEvent event) {
    if (event.getSource().equals(this.mobileItem))
      showDiscount(1, this.mobileItem);
    else if (event.getSource().equals(this.dthItem))
      showDiscount(2, this.dthItem);
    else if (event.getSource().equals(this.entertainmentItem))
      showDiscount(3, this.entertainmentItem);
    else if (event.getSource().equals(Basic.getBackCommand(this.owner)))
      Basic.openDiscounts(this.owner);
    else if (event.getSource().equals(Basic.getHomeCommand(this.owner)))
      Basic.getMainScreen(this.owner).show();
  }

  private void showDiscount(int service, ListItem item) {
    DataTable table = Basic.getCommissions(this.owner, service);
    // A failed request or reply gives no table, and the discount screen stays.
    if (table == null) {
      return;
    }
    Form form = new Form("Acme - Discounts - " + item.getText());

    form.setLayout(new Layout(2));

    form.add(table);

    form.addCommand(Basic.getHomeCommand(this.owner));

    form.addCommand(Basic.getBackCommand(this.owner));

    form.setCommandListener(this);

    form.show();
  }
}
