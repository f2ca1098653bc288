/*
 * Takes one entertainment pack from its item in the pack list to a details form and a subscribe
 * form, and sends the subscription. One listener serves the list item, both forms, their items and
 * their commands, so actionPerformed sorts each event by its source. Each form is built on its
 * first showing and reused after that. The Submit item gets this listener only when the subscribe
 * form is built, and submit reads the text fields that building creates.
 */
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
  private final Command infoCommand;
  private final Form detailsScreen;
  private final String name;
  private final JsonObject product;
  private final ListItem subscribeItem;
  private final Command entertainmentCommand;
  private final ListItem productItem;
  private final Command subscribeCommand;
  private final Form subscribeScreen;
  /**
   * The Mobile, Name and E-mail boxes, in that order. The slots stay null until the subscribe form
   * is first built, and submit reads them by these positions.
   */
  private final TextField[] fields;
  private final ListItem submitItem;

  EntertainmentListener(Basic basic, Command infoCommand, Form detailsScreen, String name, JsonObject product, ListItem subscribeItem, Command entertainmentCommand, ListItem productItem, Command subscribeCommand, Form subscribeScreen, TextField[] fields, ListItem submitItem)
  {
    this.owner = basic;

    this.infoCommand = infoCommand;

    this.detailsScreen = detailsScreen;

    this.name = name;

    this.product = product;

    this.subscribeItem = subscribeItem;

    this.entertainmentCommand = entertainmentCommand;

    this.productItem = productItem;

    this.subscribeCommand = subscribeCommand;

    this.subscribeScreen = subscribeScreen;

    this.fields = fields;

    this.submitItem = submitItem;
  }

  public final void actionPerformed(ActionEvent event) {
    Object source = event.getSource();
    // The list item and the Info command both lead to the details, and the Subscribe item and
    // command both lead to the subscribe form, so each form can be reached from the other.
    if ((source.equals(this.productItem)) || (source.equals(this.infoCommand)))
      showDetails();
    else if ((source.equals(this.subscribeItem)) || (source.equals(this.subscribeCommand)))
      showSubscribe();
    else if (source.equals(this.entertainmentCommand))
      Basic.openEntertainment(this.owner);
    else if (source.equals(this.submitItem))
      submit();
  }

  /**
   * The details form is filled on its first showing: one label a field of the pack, then the
   * Subscribe item.
   */
  private void showDetails() {
    // The command count serves as the built flag. It is zero until the end of this block adds two
    // commands, so later showings go straight to show and never add the labels a second time.
    if (this.detailsScreen.getCommandCount() == 0) {
      try {
        JsonArray names = this.product.names();
        for (int i = 0; i < names.length(); i++) {
          String key = names.getString(i);
          this.detailsScreen.add(new TextLabel(key + ": " + this.product.getString(key)));
        }
      } catch (JsonException e) {
        // A JSON error stops the labels partway, but the Subscribe item and the commands are still
        // added below.
        e.printStackTrace();
      }
      this.subscribeItem.setHeight(40);
      this.subscribeItem.setStyle(Basic.getFormStyle(this.owner));
      this.subscribeItem.setCommandListener(this);
      this.detailsScreen.add(this.subscribeItem);

      this.detailsScreen.addCommand(this.entertainmentCommand);
      this.detailsScreen.addCommand(this.subscribeCommand);
      this.detailsScreen.setCommandListener(this);
    }
    this.detailsScreen.show();
  }

  /**
   * The subscribe form is built on its first showing: Mobile, Name and E-mail, then Submit.
   */
  private void showSubscribe() {
    // An empty first slot means the form was never built, and filling the slots here marks it as
    // built.
    if (this.fields[0] == null) {
      String[] labels = { "Mobile", "Name", "E-mail" };
      Container container = new Container(new FormLayout(4, 2));
      for (int i = 0; i < 3; i++) {
        this.fields[i] = new TextBox();

        LayoutConstraints constraints = FormLayout.createConstraints();
        constraints.setWidthPercent(40);
        container.addWithConstraint(constraints, new TextLabel(labels[i]));

        constraints = FormLayout.createConstraints();
        constraints.setWidthPercent(60);
        container.addWithConstraint(constraints, this.fields[i]);
      }
      // The 10-character cap works with the length check in submit, so 10 is the only mobile
      // length that passes.
      this.fields[0].setMaxSize(10);
      this.fields[0].setConstraints(3);
      this.fields[0].setInputModes(new String[] { "123" });
      this.fields[2].setConstraints(1);

      this.submitItem.setHeight(40);
      this.submitItem.setStyle(Basic.getFormStyle(this.owner));
      this.submitItem.setCommandListener(this);
      // The blank label sits where a row's label goes, so Submit lands in the same place as the
      // boxes above it.
      container.add(new TextLabel(""));
      container.add(this.submitItem);

      this.subscribeScreen.add(new TextLabel(this.productItem.getText()));
      this.subscribeScreen.add(container);
      this.subscribeScreen.addCommand(this.entertainmentCommand);
      this.subscribeScreen.addCommand(this.infoCommand);
      this.subscribeScreen.setCommandListener(this);
    }
    this.subscribeScreen.show();
  }

  private void submit() {
    String mobile = this.fields[0].getText();
    if (mobile.length() < 10) {
      AlertDialog.show("Sorry", "Please enter 10 digit mobile number", "OK", null);
      return;
    }
    String message = "Pack: " + this.name + "\nMobile: " + mobile + "\n\nDo you want to continue?";

    // As in the recharges, the second button, Yes, sends the request.
    if (AlertDialog.show("Entertainment", message, "No", "Yes")) {
      return;
    }
    try {
      String request = "method=vasRecharge&product=" + this.product.getString("id") + "&mobileNumber=" + mobile + "&name=" + ActionEvent.encode(this.fields[1].getText()) + "&email=" + ActionEvent.encode(this.fields[2].getText());

      JsonObject response = Basic.postRequest(this.owner, request, this.subscribeScreen);
      // A null reply ends the submit here and leaves the subscribe form as it is.
      if (response == null) {
        return;
      }
      // Only the status "failure" counts as refused. Any other status is reported as a success
      // with the returned balance, and the pack list is opened again.
      if (response.getString("status").equals("failure")) {
        AlertDialog.show("Sorry", response.getString("description"), "OK", null);
      } else {
        AlertDialog.show("Success", "Request sent successfully, Your balance is now Rs. " + response.getString("balance"), "OK", null);
        Basic.openEntertainment(this.owner);
      }
    } catch (IOException e) {
      // Request and JSON errors are only printed, and no dialog is shown from here.
      e.printStackTrace();
    } catch (JsonException e) {
      e.printStackTrace();
    }
  }
}
