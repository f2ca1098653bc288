package unnamed;

/**
 * The pressed operator's text is passed to showTopupOptions.
 */
final class OperatorSelectListener
  implements CommandListener
{
  private Basic owner;

  OperatorSelectListener(Basic basic)
  {
    this.owner = basic;
  }

  public final void actionPerformed(ActionEvent event) {
    ListItem item = (ListItem)event.getSource();
    Basic.showTopupOptions(this.owner, item.getText(), 0);
  }
}
