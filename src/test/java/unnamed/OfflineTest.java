/*
 * Binding a socket and then closing it leaves a port with nothing listening, so the login request
 * fails and the no-connection dialog must appear.
 */
package unnamed;

import java.net.ServerSocket;

import org.junit.Test;

public class OfflineTest {
	@Test
	public void requestWithNoServerAnsweringEndsInConnectionNotWorking() throws Exception {
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		Phone.start("http://127.0.0.1:" + socket.getLocalPort() + "/api");
		Phone.command("Login");
		Phone.type("9876543210", "1234");
		Phone.press("Login");
		Phone.answer("Internet Connection is not working", true);
	}
}
