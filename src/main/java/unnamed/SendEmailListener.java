package unnamed;

/**
 * Subject and body are encoded before they are put in the query.
 */
final class SendEmailListener
  implements CommandListener
{
  private Basic owner;
  private final TextField subjectField;
  private final InfoLabel bodyField;

  SendEmailListener(Basic paramBasic, TextField paramTextField, InfoLabel paramInfoLabel)
  {
    this.owner = paramBasic;

    this.subjectField = paramTextField;

    this.bodyField = paramInfoLabel;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    try {
      String str = new StringBuffer("method=writetous&sub=").append(ActionEvent.encode(this.subjectField.getText())).append("&bdy=").append(ActionEvent.encode(this.bodyField.getText())).toString();

      JsonObject localJsonObject = Basic.postRequest(this.owner, str, Basic.getHelpFormScreen(this.owner));

      // A null response keeps both fields filled, so the user can resend.
      if (localJsonObject == null) {
        return;
      }

      this.subjectField.setText("");
      this.bodyField.setText("");

      AlertDialog.show("Thank you !!", "Your email is successfully sent", "OK", null);
    } catch (Exception localException) {
    }
  }
}
