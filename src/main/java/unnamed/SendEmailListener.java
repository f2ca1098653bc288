/*
 * Posts the subject and body as a writetous request from the help form screen, then clears both
 * fields and confirms.
 */
package unnamed;

final class SendEmailListener
  implements CommandListener
{
  private Basic owner;
  private final TextField subjectField;
  private final InfoLabel bodyField;

  SendEmailListener(Basic basic, TextField subjectField, InfoLabel bodyField)
  {
    this.owner = basic;

    this.subjectField = subjectField;

    this.bodyField = bodyField;
  }

  public final void actionPerformed(ActionEvent event) {
    try {
      // Each text passes through ActionEvent.encode before it joins the sub or bdy parameter.
      String request = "method=writetous&sub=" + ActionEvent.encode(this.subjectField.getText()) + "&bdy=" + ActionEvent.encode(this.bodyField.getText());

      JsonObject response = Basic.postRequest(this.owner, request, Basic.getHelpFormScreen(this.owner));

      // A null response returns before the clearing, so both fields keep their text for another
      // try.
      if (response == null) {
        return;
      }

      this.subjectField.setText("");
      this.bodyField.setText("");

      AlertDialog.show("Thank you !!", "Your email is successfully sent", "OK", null);
    } catch (Exception e) {
    }
  }
}
