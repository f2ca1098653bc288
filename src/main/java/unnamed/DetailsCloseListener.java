package unnamed;

/**
 * Ignores the event and always shows the stored form.
 */
final class DetailsCloseListener
  implements CommandListener
{
  private final Form window;

  DetailsCloseListener(TransactionDetailsAction paramTransactionDetailsAction, Form paramForm)
  {
    this.window = paramForm;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    this.window.show();
  }
}
