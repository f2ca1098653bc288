/*
 * Shows the stored form on any command, whatever its source; the details argument is not kept.
 */
package unnamed;

final class DetailsCloseListener
  implements CommandListener
{
  private final Form window;

  DetailsCloseListener(TransactionDetailsAction details, Form form)
  {
    this.window = form;
  }

  public final void actionPerformed(ActionEvent event) {
    this.window.show();
  }
}
