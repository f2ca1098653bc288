package unnamed;

/**
 * Search opens the transaction search of the service; Back returns to the reversal form.
 */
final class LastTenListener
  implements CommandListener
{
  private Basic owner;
  private final Form window;
  private final Command searchButton;
  private final int serviceId;
  private final Form listWindow;

  LastTenListener(Basic paramBasic, Form paramForm1, Command paramCommand, int paramInt, Form paramForm2)
  {
    this.owner = paramBasic;
    this.window = paramForm1;

    this.searchButton = paramCommand;

    this.serviceId = paramInt;

    this.listWindow = paramForm2;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    if (paramActionEvent.getSource().equals(this.searchButton))
      Basic.showSearchTransaction(this.owner, this.serviceId, this.listWindow);
    else if (paramActionEvent.getSource().equals(Basic.getBackCommand(this.owner)))
      this.window.show();
  }
}
