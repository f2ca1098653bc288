/*
 * Opens the DTH form with the text of the list item that fired; the source must be a ListItem, or
 * the cast fails.
 */
package unnamed;

final class SelectedValueListener
  implements CommandListener
{
  private Basic owner;

  SelectedValueListener(Basic basic)
  {
    this.owner = basic;
  }

  public final void actionPerformed(ActionEvent event) {
    ListItem item = (ListItem)event.getSource();
    Basic.showDthForm(this.owner, item.getText());
  }
}
