package unnamed;

/**
 * The selected item's text is passed to showDthForm.
 */
final class SelectedValueListener
  implements CommandListener
{
  private Basic owner;

  SelectedValueListener(Basic paramBasic)
  {
    this.owner = paramBasic;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    ListItem localListItem = (ListItem)paramActionEvent.getSource();
    Basic.showDthForm(this.owner, localListItem.getText());
  }
}
