package unnamed;

import java.io.IOException;

/**
 * The page field is passed as the service id, both in the query and in showLastTransactionsList.
 */
final class LastTransactionsListener
  implements CommandListener
{
  private Basic owner;
  private final Command firstButton;
  private final int page;
  private final String firstFilter;
  private final Command secondButton;
  private final String secondFilter;
  private final ListItem nextButton;
  private final String date;
  private final Form window;

  LastTransactionsListener(Basic paramBasic, Command paramCommand1, int paramInt, String paramString1, Command paramCommand2, String paramString2, ListItem paramListItem, String paramString3, Form paramForm)
  {
    this.owner = paramBasic;

    this.firstButton = paramCommand1;

    this.page = paramInt;

    this.firstFilter = paramString1;

    this.secondButton = paramCommand2;

    this.secondFilter = paramString2;

    this.nextButton = paramListItem;

    this.date = paramString3;

    this.window = paramForm;
  }

  public final void actionPerformed(ActionEvent paramActionEvent) {
    // Back always goes to the last-transactions screen and ignores window.
    if (paramActionEvent.getSource().equals(Basic.getBackCommand(this.owner)))
      Basic.getLastTransactionsScreen(this.owner).show();
    else if (paramActionEvent.getSource().equals(this.firstButton))
      Basic.showLastTransactions(this.owner, this.page, 1, this.firstFilter);
    else if (paramActionEvent.getSource().equals(this.secondButton))
      Basic.showLastTransactions(this.owner, this.page, 1, this.secondFilter);
    else if (paramActionEvent.getSource().equals(this.nextButton))
      try {
        JsonObject localJsonObject = Basic.getLastResponse(this.owner);
        // The page requested next is the "count" value of the previously stored response.
        String str1 = localJsonObject.getString("count");

        String str2 = new StringBuffer("method=lastTransactions&service=").append(this.page).append("&page=").append(str1).append("&date=").append(this.date).toString();

        // A failed request keeps the stored response, so the next button asks for the same page again.
        JsonObject localJsonObject2 = Basic.postRequest(this.owner, str2, this.window);
        if (localJsonObject2 == null) {
          return;
        }
        Basic.setLastResponse(this.owner, localJsonObject2);
        // The next button is taken off first so that newly appended rows appear above it.
        this.window.remove(this.nextButton);

        Basic.addTransactions(this.owner, this.window, this.page, Basic.getLastResponse(this.owner));

        String str3 = Basic.getLastResponse(this.owner).getString("more");

        // The button is put back only while the server reports "1" for "more".
        if (str3.equals("1")) {
          this.window.add(this.nextButton);
        }
        this.window.show();
      } catch (JsonException localJsonException) {
        localJsonException.printStackTrace();
      } catch (IOException localIOException) {
        localIOException.printStackTrace();
      }
  }
}
