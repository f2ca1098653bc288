/*
 * Checks login behaviour through the Phone harness, in name order, on one program and one
 * ApiServer. A wrong PIN opens no session, and a request made without a session detours through
 * login and back. The mobile is stored and reused, and logout ends the program.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import server.ApiServer;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LoginTest {
	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	}

	@Test
	public void a_wrongPinAnswersAuthenticationFailure() {
		Phone.command("Login");
		Phone.waitForTitle("Acme - Login");
		Phone.type(ApiServer.MOBILE, "0000");
		Phone.press("Login");
		Phone.answer("Authentication Failure !!", true);
		assertTrue(Phone.server.sessions.isEmpty());
	}

	@Test
	public void b_requestAnswered403LogsInAndReturnsToTheAskingScreen() {
		Phone.home();
		Phone.press("Reports");
		Phone.press("Balance");
		Phone.waitForTitle("Acme - Login");
		Phone.type(ApiServer.MOBILE, "1234");
		Phone.press("Login");
		Phone.waitForTitle("Acme - Reports");
		// After a successful login, the record store holds the mobile that was typed.
		assertEquals(ApiServer.MOBILE, ActionEvent.getStoredUuid());
		Phone.home();
		assertTrue(Phone.commands(), Phone.commands().endsWith("Exit,Logout,"));
	}

	@Test
	public void c_nextLoginSendsTheStoredMobileAsUuid() {
		// With no server session, the next login is typed with an empty mobile. One new session
		// then shows that the stored mobile was sent in its place.
		Phone.server.sessions.clear();
		Phone.home();
		Phone.press("Reports");
		Phone.press("Balance");
		Phone.waitForTitle("Acme - Login");
		Phone.type("", "1234");
		Phone.press("Login");
		Phone.waitForTitle("Acme - Reports");
		assertEquals(1, Phone.server.sessions.size());
	}

	@Test
	public void z_logoutAsksSendsLogoutAndEndsTheProgram() {
		Phone.login();
		Phone.command("Logout");
		Phone.answer("Do you really want to logout ?", false);
		// The program leaves asynchronously, so the loop waits up to 30 s for another MIDlet to
		// become current.
		long end = System.currentTimeMillis() + 30000;
		while (MIDletBridge.getCurrentMIDlet() instanceof Basic && System.currentTimeMillis() < end) {
			Thread.yield();
		}
		assertNotSame(Basic.class, MIDletBridge.getCurrentMIDlet().getClass());
		assertTrue(Phone.server.sessions.isEmpty());
	}
}
