/*
 * Runs end-to-end checks of the account screens through the Phone harness against the local
 * ApiServer: balance, PIN change, top-up requests, and the Help entries for SMS, mail and call.
 * All tests share one started program and one server and run in name order. Phone.login logs in
 * only when no session is open, so a test inherits the state left by the one before it.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * Name order matters here: the z_ prefix puts the call test last, after which the program pauses
 * itself.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AccountTest {
	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	}

	@Test
	public void balanceShowsTheAccountsBalance() {
		Phone.login();
		Phone.press("Reports");
		Phone.press("Balance");
		Phone.waitFor("Your Balance is Rs. 5000.00");
	}

	@Test
	public void pinChangeChecksTheFieldsAndTheNextLoginNeedsTheNewPin() {
		Phone.login();
		Phone.press("Settings");
		Phone.press("Pin Change");
		Phone.waitForTitle("Acme - Settings - Pin change");
		// Pressing Change Pin with every field empty checks that the existing PIN is asked for
		// first.
		Phone.press("Change Pin");
		Phone.answer("Please Enter Existing Pin", true);
		// Type fills the fields in form order: existing PIN, new PIN, then the new PIN again.
		Phone.type("1234", "12", "12");
		Phone.press("Change Pin");
		Phone.answer("New Pin can be of 4 digits only E.g 1234", true);
		Phone.type("1234", "5678", "5679");
		Phone.press("Change Pin");
		Phone.answer("Mismatch In New pin & Re-entered New pin", true);
		Phone.type("9999", "5678", "5678");
		Phone.press("Change Pin");
		Phone.answer("Existing pin is wrong", true);
		Phone.type("1234", "5678", "5678");
		Phone.press("Change Pin");
		Phone.answer("Pin Updated successfully", true);
		Phone.waitForTitle("Acme - Settings");
		// Clearing the server's sessions makes the next request need a login, so the steps below
		// show that the server now accepts only the new PIN.
		Phone.server.sessions.clear();
		Phone.press("Update Mobile");
		Phone.waitForTitle("Acme - Settings - Update Mobile");
		Phone.press("Send Request");
		Phone.answer("Please Enter Mobile Number", true);
		Phone.type("9000000001");
		Phone.press("Send Request");
		// The Update Mobile request meets no session, so the login screen comes up. After the
		// login the program returns to the Update Mobile screen that asked.
		Phone.waitForTitle("Acme - Login");
		// The mobile field is left empty here, which still logs in, as in LoginTest's
		// stored-mobile case.
		Phone.type("", "1234");
		Phone.press("Login");
		Phone.answer("Authentication Failure !!", true);
		Phone.type("", "5678");
		Phone.press("Login");
		Phone.waitForTitle("Acme - Settings - Update Mobile");
		Phone.type("9000000001");
		Phone.press("Send Request");
		Phone.answer("Request for update mobile sent successfully", true);
		assertEquals("9000000001", Phone.server.mobileUpdate);
	}

	@Test
	public void topupRequestSendsAmountAndModeAndLastTopupsListsIt() {
		Phone.login();
		Phone.command("TopUp Request");
		Phone.waitForTitle("Acme - TopUp Request");
		Phone.press("Send Request");
		Phone.answer("Not a valid number", true);
		Phone.type("500");
		// Choice index 2 is the mode the server records as type "3" and the list shows as NEFT.
		Phone.choose(2);
		Phone.press("Send Request");
		Phone.answer("Your top-up request of Rs. 500 is sent", true);
		assertEquals("3", Phone.server.topups.get(0).getJSONObject("topup_request").getString("type"));
		Phone.command("Last TopUps");
		Phone.waitForTitle("Acme - Last Topup Requests");
		// The row pattern needs a two-digit day and month, then the amount, the mode and Pending.
		assertTrue(Phone.shown(), Phone.shown().matches("(?s).*Date \\| Amt \\| Mode \\| Status\n\n\\d\\d/\\d\\d \\| 500 \\| NEFT \\| Pending.*"));
	}

	@Test
	public void helpSendsTheSmsAndTheMailAndClearsIt() throws Exception {
		// The SMS leaves no screen to check, so System.out is captured and polled until the
		// message text is printed. The stream is restored even when the wait fails.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			Phone.home();
			Phone.press("Help");
			Phone.press("SMS: ACME HELP to 07000000000");
			while (printed.toString().indexOf("SMS to sms://+917000000000: ACME HELP") == -1) {
				Thread.sleep(50);
			}
		} finally {
			System.setOut(out);
		}
		Phone.login();
		Phone.press("Help");
		Phone.press("Mail: help@acme.example");
		Phone.waitFor("Subject");
		// The subject and message contain & and %, which must reach the server unchanged through
		// the URL encoding.
		Phone.type("Pay & go", "Balance 100% wrong?");
		Phone.press("Send");
		Phone.answer("Your email is successfully sent", true);
		assertArrayEquals(new String[] { "Pay & go", "Balance 100% wrong?" }, Phone.server.mails.get(0));
		// After sending, both fields are shown empty again.
		assertEquals("Acme - Help\nSubject\n\nMessage\n\n\nSend\n", Phone.shown());
	}

	/** Last: the program pauses itself after the call. */
	@Test
	public void z_callHandsTheNumberToThePhone() throws Exception {
		final StringBuffer requests = new StringBuffer();
		// The call request is reported as a message to the emulator's Message listeners, and this
		// listener collects their texts.
		Message.addListener(new MessageListener() {
			public void showMessage(int level, String title, String text, Throwable throwable) {
				requests.append(text);
			}
		});
		Phone.home();
		Phone.press("Help");
		Phone.press("Call: +910000000000");
		while (requests.indexOf("tel:+910000000000") == -1) {
			Thread.sleep(50);
		}
	}
}
