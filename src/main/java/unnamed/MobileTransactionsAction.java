/*
 * Searches one service's transactions by mobile number. Back returns to the stored form. The
 * search item posts a mobileTransactions request with the typed number and builds a new result
 * form titled with the service name. The owner's addTransactions fills in the rows, and the result
 * form's listener leads back to the search screen. I/O or JSON failures are only printed, and the
 * search screen stays current.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Font;

final class MobileTransactionsAction
  implements CommandListener
{
  private Basic owner;
  private final Form window;
  private final ListItem searchItem;
  private final TextBox mobileInput;
  private final int serviceId;
  private final Form searchScreen;

  MobileTransactionsAction(Basic basic, Form form, ListItem searchItem, TextBox mobileInput, int serviceId, Form searchScreen)
  {
    this.owner = basic;
    this.window = form;

    this.searchItem = searchItem;

    this.mobileInput = mobileInput;

    this.serviceId = serviceId;

    this.searchScreen = searchScreen;
  }

  public final void actionPerformed(ActionEvent event) {
    if (event.getSource().equals(Basic.getBackCommand(this.owner))) {
      this.window.show();
    } else if (event.getSource().equals(this.searchItem)) {
      String mobile = this.mobileInput.getText();
      String request = "method=mobileTransactions&service=" + this.serviceId + "&mobile=" + mobile;
      try
      {
        // A null response ends the search here, with no result form built.
        JsonObject response = Basic.postRequest(this.owner, request, this.searchScreen);
        if (response == null) {
          return;
        }
        // The service name comes from the owner's map keyed by the id as a string; for example, id
        // 2 looks up key "2".
        Form resultScreen = new Form("Tellerly - " + Basic.getServiceNames(this.owner).get(Integer.toString(this.serviceId)) + " - Search Transaction");

        resultScreen.setLayout(new Layout(2));

        resultScreen.addCommand(Basic.getBackCommand(this.owner));

        TextLabel titleLabel = new TextLabel("Transactions of " + mobile);

        titleLabel.getStyle().setFont(ColorUtil.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE));

        resultScreen.add(titleLabel);

        // Rows are added after the bold title label, so the title stays first on the form.
        Basic.addTransactions(this.owner, resultScreen, this.serviceId, response);

        // Any command on the result form, Back included, returns to searchScreen rather than
        // window.
        resultScreen.setCommandListener(new TransactionResultCloseListener(this, this.searchScreen));

        resultScreen.show();
      }
      catch (IOException e) {
        e.printStackTrace();
      } catch (JsonException e) {
        e.printStackTrace();
      }
    }
  }
}
