/*
 * Starts the request on a second thread and then polls the owner's shared response data. The loop
 * counts in the owner's response state, so that state must be below 20 beforehand, or no check is
 * made.
 */
package unnamed;

final class ResponseWaitTask
  implements Runnable
{
  final Basic owner;
  private final String post;

  ResponseWaitTask(Basic basic, String post)
  {
    this.owner = basic;

    this.post = post;
  }

  public final void run() {
    new Thread(new RequestSenderTask(this, this.post)).start();
    try
    {
      // Checks every three seconds, at most 20 times, whether the response has arrived.
      while (Basic.getResponseState(this.owner) < 20) {
        Thread.sleep(3000L);
        // Any non-null data, including the empty-string reply set on failure, ends the wait early.
        if (Basic.getResponseData(this.owner) != null) {
          return;
        }
        Basic.setResponseState(this.owner, Basic.getResponseState(this.owner) + 1);
      }
    } catch (InterruptedException e) {
    }
  }
}
