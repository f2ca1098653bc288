package unnamed;

import java.io.IOException;

final class MobileTransactionsAction
  implements CommandListener
{
  private Basic owner;
  private final Form window;
  private final ListItem searchButton;
  private final TextBox mobileInput;
  private final int serviceId;
  private final Form parentWindow;

  MobileTransactionsAction(Basic paramBasic, Form paramForm, ListItem paramListItem, TextBox paramTextBox, int paramInt, Form paramForm1)
  {
    this.owner = paramBasic;
    this.window = paramForm;

    this.searchButton = paramListItem;

    this.mobileInput = paramTextBox;

    this.serviceId = paramInt;

    this.parentWindow = paramForm1;
  }

  /**
   * Back returns to the form passed as window. The search button queries transactions for the
   * typed mobile number under this serviceId.
   */
  public final void actionPerformed(ActionEvent paramActionEvent) {
    if (paramActionEvent.getSource().equals(Basic.getBackCommand(this.owner))) {
      this.window.show();
    } else if (paramActionEvent.getSource().equals(this.searchButton)) {
      String str1 = this.mobileInput.getText();
      // The mobile text is appended to the query string exactly as typed, with no encoding.
      String str2 = new StringBuffer("method=mobileTransactions&service=").append(this.serviceId).append("&mobile=").append(str1).toString();
      try
      {
        JsonObject localJsonObject = Basic.postRequest(this.owner, str2, this.parentWindow);
        // A null response leaves the current screen showing and builds no result form.
        if (localJsonObject == null) {
          return;
        }
        // The service name is looked up with the id as a string key, so service 3 uses key "3".
        Form localForm = new Form(new StringBuffer("Tellerly - ").append(Basic.getServiceNames(this.owner).get(Integer.toString(this.serviceId))).append(" - Search Transaction").toString());

        localForm.setLayout(new Layout(2));

        localForm.addCommand(Basic.getBackCommand(this.owner));

        TextLabel localTextLabel = new TextLabel(new StringBuffer("Transactions of ").append(str1).toString());

        localTextLabel.getStyle().setFont(ColorUtil.getFont(64, 1, 16));

        localForm.add(localTextLabel);

        Basic.addTransactions(this.owner, localForm, this.serviceId, localJsonObject);

        // Any command on the result form, Back included, returns to parentWindow rather than
        // window.
        localForm.setCommandListener(new TransactionResultCloseListener(this, this.parentWindow));

        localForm.show();
      }
      catch (IOException localIOException) {
        // Request and parse failures are only printed, and the current screen stays.
        localIOException.printStackTrace();
      } catch (JsonException localJsonException) {
        localJsonException.printStackTrace();
      }
    }
  }
}
