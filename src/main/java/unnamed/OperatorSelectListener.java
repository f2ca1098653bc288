package unnamed;

/**
 * The pressed operator's text is passed to showTopupOptions.
 */
final class OperatorSelectListener
  implements CommandListener
{
  private Basic owner;

  OperatorSelectListener(Basic paramBasic)
  {
    this.owner = paramBasic;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    ListItem localListItem = (ListItem)paramActionEvent.getSource();
    Basic.showTopupOptions(this.owner, localListItem.getText(), 0);
  }
}
