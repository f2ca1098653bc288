package unnamed;

import java.io.IOException;

/**
 * Stores the server reply in the owner's response data for ResponseWaitTask to find.
 */
final class RequestSenderTask
  implements Runnable
{
  private ResponseWaitTask task;
  private final String reference;

  RequestSenderTask(ResponseWaitTask paramResponseWaitTask, String paramString)
  {
    this.task = paramResponseWaitTask;

    this.reference = paramString;
  }

  public final void run() {
    try {
      Basic.setResponseData(this.task.owner, ActionEvent.sendRequest(Basic.getApiUrl(this.task.owner), this.reference, Basic.getSessionId(this.task.owner)));
    } catch (IOException localIOException) {
      // An empty reply ends the waiting task at once and is reported as a broken connection.
      localIOException.printStackTrace();
      Basic.setResponseData(this.task.owner, new String[] { "", null });
    }
  }
}
