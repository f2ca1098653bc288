/*
 * Checks that a failure reply carrying a code the program has no case for does not block
 * navigation. Earnings still opens its screen, and Back still reaches the Reports screen.
 */
package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;

import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class FailureReplyTest {
	/** A server that answers every request with a failure the program has no case for. */
	@Test
	public void earningsAnsweredWithAFailureStillGoBackToTheReports() throws Exception {
		// Port 0 lets the system pick a free port, which is read back to build the program's API
		// URL.
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/api", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				byte[] reply = "{\"status\":\"failure\",\"code\":\"7\",\"description\":\"Try later\"}".getBytes("UTF-8");
				exchange.sendResponseHeaders(200, reply.length);
				exchange.getResponseBody().write(reply);
				exchange.close();
			}
		});
		http.start();
		// This test starts the program against its own server rather than the shared ApiServer.
		Phone.start("http://127.0.0.1:" + http.getAddress().getPort() + "/api");
		Phone.press("Reports");
		Phone.press("Earnings");
		Phone.waitForTitle("Acme - Reports - Earnings");
		Phone.command("Back");
		Phone.waitForTitle("Acme - Reports");
	}
}
