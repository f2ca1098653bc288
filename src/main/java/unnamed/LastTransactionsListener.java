/*
 * Handles commands on a last-transactions form for one service and date. Back returns to the
 * last-transactions screen, and the two day commands reload the list through showLastTransactions,
 * always at page 1. The next item fetches one more page. Paging relies on the owner's shared last
 * response: its count field names the page to ask for, the new response replaces it, and its more
 * field decides whether the next item comes back.
 */
package unnamed;

import java.io.IOException;

/**
 * Prev Day and Next Day show the transactions of those days; the next item appends the next page
 * of the service's transactions.
 */
final class LastTransactionsListener
  implements CommandListener
{
  private Basic owner;
  private final Command previousCommand;
  private final int serviceId;
  private final String previousDate;
  private final Command nextCommand;
  private final String nextDate;
  private final ListItem nextItem;
  private final String date;
  private final Form window;

  LastTransactionsListener(Basic basic, Command previousCommand, int serviceId, String previousDate, Command nextCommand, String nextDate, ListItem nextItem, String date, Form form)
  {
    this.owner = basic;

    this.previousCommand = previousCommand;

    this.serviceId = serviceId;

    this.previousDate = previousDate;

    this.nextCommand = nextCommand;

    this.nextDate = nextDate;

    this.nextItem = nextItem;

    this.date = date;

    this.window = form;
  }

  public final void actionPerformed(ActionEvent event) {
    if (event.getSource().equals(Basic.getBackCommand(this.owner)))
      Basic.getLastTransactionsScreen(this.owner).show();
    else if (event.getSource().equals(this.previousCommand))
      Basic.showLastTransactions(this.owner, this.serviceId, 1, this.previousDate);
    else if (event.getSource().equals(this.nextCommand))
      Basic.showLastTransactions(this.owner, this.serviceId, 1, this.nextDate);
    else if (event.getSource().equals(this.nextItem))
      try {
        JsonObject response = Basic.getLastResponse(this.owner);
        // The stored response's count value is sent as the page number, so the owner must hold the
        // response for the rows now shown.
        String nextPage = response.getString("count");

        String request = "method=lastTransactions&service=" + this.serviceId + "&page=" + nextPage + "&date=" + this.date;

        // A failed request keeps the stored response, so the next button asks for the same page again.
        JsonObject nextResponse = Basic.postRequest(this.owner, request, this.window);
        if (nextResponse == null) {
          return;
        }
        Basic.setLastResponse(this.owner, nextResponse);
        // The next item is removed before the new rows are appended, so that if it is re-added it
        // sits below them at the end of the form.
        this.window.remove(this.nextItem);

        Basic.addTransactions(this.owner, this.window, this.serviceId, Basic.getLastResponse(this.owner));

        String more = Basic.getLastResponse(this.owner).getString("more");

        // Only the exact string "1" keeps paging; any other value, such as "0", leaves the item
        // off, and no further page can be asked for.
        if (more.equals("1")) {
          this.window.add(this.nextItem);
        }
        this.window.show();
      } catch (JsonException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      }
  }
}
