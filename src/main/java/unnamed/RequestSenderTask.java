package unnamed;

import java.io.IOException;

/**
 * Stores the server reply in the owner's response data for ResponseWaitTask to find.
 */
final class RequestSenderTask
  implements Runnable
{
  private ResponseWaitTask task;
  private final String post;

  RequestSenderTask(ResponseWaitTask task, String post)
  {
    this.task = task;

    this.post = post;
  }

  public final void run() {
    try {
      Basic.setResponseData(this.task.owner, ActionEvent.sendRequest(Basic.getApiUrl(this.task.owner), this.post, Basic.getSessionId(this.task.owner)));
    } catch (IOException e) {
      // An empty reply ends the waiting task at once and is reported as a broken connection.
      e.printStackTrace();
      Basic.setResponseData(this.task.owner, new String[] { "", null });
    }
  }
}
