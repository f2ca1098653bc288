package unnamed;

import java.io.IOException;

/**
 * Sends a reversal request for one id after the user confirms it.
 */
final class ReversalRequestListener
  implements CommandListener
{
  private TransactionDetailsAction owner;
  private final String requestId;
  private final Form window;

  ReversalRequestListener(TransactionDetailsAction paramTransactionDetailsAction, String paramString, Form paramForm)
  {
    this.owner = paramTransactionDetailsAction;

    this.requestId = paramString;

    this.window = paramForm;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    String str = new StringBuffer("method=reversal&id=").append(this.requestId).toString();

    new AlertDialog();
    // The request is sent only when the dialog returns false.
    if (!AlertDialog.show("Reversal", "Do you really want to send the request ?", "No", "Yes"))
      try
      {
        JsonObject localJsonObject = Basic.postRequest(this.owner.owner, str, this.window);
        // A null response shows no confirmation.
        if (localJsonObject == null) {
          return;
        }

        AlertDialog.show("Thank You!!", "Request sent successfully", "OK", null);
      }
      catch (IOException localIOException)
      {
      }
  }
}
