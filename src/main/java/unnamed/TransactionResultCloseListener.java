package unnamed;

/**
 * Shows the stored form for every command, whatever its source.
 */
final class TransactionResultCloseListener
  implements CommandListener
{
  private final Form window;

  TransactionResultCloseListener(MobileTransactionsAction paramMobileTransactionsAction, Form paramForm)
  {
    this.window = paramForm;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    this.window.show();
  }
}
