/*
 * Shows the stored form on any command; the search action argument is not kept.
 */
package unnamed;

final class TransactionResultCloseListener
  implements CommandListener
{
  private final Form window;

  TransactionResultCloseListener(MobileTransactionsAction search, Form form)
  {
    this.window = form;
  }

  public final void actionPerformed(ActionEvent event) {
    this.window.show();
  }
}
