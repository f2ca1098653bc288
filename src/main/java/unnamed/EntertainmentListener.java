package unnamed;

import java.io.IOException;

/**
 * Moves between one pack's list item, its details form and its subscribe form, and sends the
 * subscription.
 */
final class EntertainmentListener
  implements CommandListener
{
  private Basic owner;
  private final Command infoButton;
  private final Form detailsWindow;
  private final String name;
  private final JsonObject product;
  private final ListItem subscribeButton;
  private final Command entertainmentButton;
  private final ListItem productButton;
  private final Command subscribeCommand;
  private final Form subscribeWindow;
  private final TextField[] fields;
  private final ListItem submitButton;

  EntertainmentListener(Basic paramBasic, Command paramCommand1, Form paramForm1, String paramString, JsonObject paramJsonObject, ListItem paramListItem1, Command paramCommand2, ListItem paramListItem2, Command paramCommand3, Form paramForm2, TextField[] paramArrayOfTextField, ListItem paramListItem3)
  {
    this.owner = paramBasic;

    this.infoButton = paramCommand1;

    this.detailsWindow = paramForm1;

    this.name = paramString;

    this.product = paramJsonObject;

    this.subscribeButton = paramListItem1;

    this.entertainmentButton = paramCommand2;

    this.productButton = paramListItem2;

    this.subscribeCommand = paramCommand3;

    this.subscribeWindow = paramForm2;

    this.fields = paramArrayOfTextField;

    this.submitButton = paramListItem3;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    Object localObject = paramActionEvent.getSource();
    if ((localObject.equals(this.productButton)) || (localObject.equals(this.infoButton)))
      showDetails();
    else if ((localObject.equals(this.subscribeButton)) || (localObject.equals(this.subscribeCommand)))
      showSubscribe();
    else if (localObject.equals(this.entertainmentButton))
      Basic.openEntertainment(this.owner);
    else if (localObject.equals(this.submitButton))
      submit();
  }

  /**
   * The details form is filled on its first showing: one label a field of the pack, then the
   * Subscribe item.
   */
  private void showDetails() {
    if (this.detailsWindow.getCommandCount() == 0) {
      try {
        JsonArray localJsonArray = this.product.names();
        for (int i = 0; i < localJsonArray.length(); i++) {
          String str = localJsonArray.getString(i);
          this.detailsWindow.add(new TextLabel(new StringBuffer(str).append(": ").append(this.product.getString(str)).toString()));
        }
      } catch (JsonException localJsonException) {
        localJsonException.printStackTrace();
      }
      this.subscribeButton.setHeight(40);
      this.subscribeButton.setStyle(Basic.getFormStyle(this.owner));
      this.subscribeButton.setCommandListener(this);
      this.detailsWindow.add(this.subscribeButton);

      this.detailsWindow.addCommand(this.entertainmentButton);
      this.detailsWindow.addCommand(this.subscribeCommand);
      this.detailsWindow.setCommandListener(this);
    }
    this.detailsWindow.show();
  }

  /**
   * The subscribe form is built on its first showing: Mobile, Name and E-mail, then Submit.
   */
  private void showSubscribe() {
    if (this.fields[0] == null) {
      String[] arrayOfString = { "Mobile", "Name", "E-mail" };
      Container localContainer = new Container(new FormLayout(4, 2));
      for (int i = 0; i < 3; i++) {
        this.fields[i] = new TextBox();

        LayoutConstraints localLayoutConstraints = FormLayout.createConstraints();
        localLayoutConstraints.setWidthPercent(40);
        localContainer.addWithConstraint(localLayoutConstraints, new TextLabel(arrayOfString[i]));

        localLayoutConstraints = FormLayout.createConstraints();
        localLayoutConstraints.setWidthPercent(60);
        localContainer.addWithConstraint(localLayoutConstraints, this.fields[i]);
      }
      this.fields[0].setMaxSize(10);
      this.fields[0].setConstraints(3);
      this.fields[0].setInputModes(new String[] { "123" });
      this.fields[2].setConstraints(1);

      this.submitButton.setHeight(40);
      this.submitButton.setStyle(Basic.getFormStyle(this.owner));
      this.submitButton.setCommandListener(this);
      localContainer.add(new TextLabel(""));
      localContainer.add(this.submitButton);

      this.subscribeWindow.add(new TextLabel(this.productButton.getText()));
      this.subscribeWindow.add(localContainer);
      this.subscribeWindow.addCommand(this.entertainmentButton);
      this.subscribeWindow.addCommand(this.infoButton);
      this.subscribeWindow.setCommandListener(this);
    }
    this.subscribeWindow.show();
  }

  private void submit() {
    String str1 = this.fields[0].getText();
    if (str1.length() < 10) {
      AlertDialog.show("Sorry", "Please enter 10 digit mobile number", "OK", null);
      return;
    }
    String str2 = new StringBuffer("Pack: ").append(this.name).append("\nMobile: ").append(str1).append("\n\nDo you want to continue?").toString();

    // As in the recharges, the second button, Yes, sends the request.
    if (AlertDialog.show("Entertainment", str2, "No", "Yes")) {
      return;
    }
    try {
      String str3 = new StringBuffer("method=vasRecharge&product=").append(this.product.getString("id")).append("&mobileNumber=").append(str1).append("&name=").append(ActionEvent.encode(this.fields[1].getText())).append("&email=").append(ActionEvent.encode(this.fields[2].getText())).toString();

      JsonObject localJsonObject = Basic.postRequest(this.owner, str3, this.subscribeWindow);
      if (localJsonObject == null) {
        return;
      }
      if (localJsonObject.getString("status").equals("failure")) {
        AlertDialog.show("Sorry", localJsonObject.getString("description"), "OK", null);
      } else {
        AlertDialog.show("Success", new StringBuffer("Request sent successfully, Your balance is now Rs. ").append(localJsonObject.getString("balance")).toString(), "OK", null);
        Basic.openEntertainment(this.owner);
      }
    } catch (IOException localIOException) {
      localIOException.printStackTrace();
    } catch (JsonException localJsonException) {
      localJsonException.printStackTrace();
    }
  }
}
