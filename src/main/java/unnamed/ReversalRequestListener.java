/*
 * Asks for confirmation, then posts a reversal request for the stored id through the details
 * action's owner, and thanks the user once a response arrives.
 */
package unnamed;

import java.io.IOException;

final class ReversalRequestListener
  implements CommandListener
{
  private TransactionDetailsAction owner;
  private final String reversalId;
  private final Form window;

  ReversalRequestListener(TransactionDetailsAction details, String reversalId, Form form)
  {
    this.owner = details;

    this.reversalId = reversalId;

    this.window = form;
  }

  public final void actionPerformed(ActionEvent event) {
    String request = "method=reversal&id=" + this.reversalId;

    // The request goes out only when show returns false; a true result ends the action with
    // nothing sent.
    if (!AlertDialog.show("Reversal", "Do you really want to send the request ?", "No", "Yes"))
      try
      {
        JsonObject response = Basic.postRequest(this.owner.owner, request, this.window);
        // A null response skips the thank-you alert; an I/O failure is dropped silently.
        if (response == null) {
          return;
        }

        AlertDialog.show("Thank You!!", "Request sent successfully", "OK", null);
      }
      catch (IOException e)
      {
      }
  }
}
