/*
 * Checks the phone program's Reports and Entertainment screens end to end: Phone logs in, presses
 * list items and commands, and waits for exact screen text, while its server object holds the data
 * behind the answers. The class setup records eleven Rs 10 Airtel recharges dated today once,
 * before any test, and the expected sales, incomes, counts and reference codes are all derived
 * from them. The server's state, such as its sessions and balance, is shared by every test in the
 * class.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import server.ApiServer;

public class ReportsTest {
	/**
	 * Day and month of the run, in the form the screens use to label days.
	 */
	static final String TODAY = new SimpleDateFormat("dd/MM").format(new Date());

	/** Eleven Airtel recharges of Rs 10 today, at Airtel's 3% discount. */
	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
		for (int i = 0; i < 11; i++) {
			Map<String, String> request = new HashMap<String, String>();
			// Numbers 9800000010 to 9800000020, ten digits each.
			request.put("mobileNumber", "98000000" + (10 + i));
			request.put("amount", "10");
			request.put("operator", "2");
			Phone.server.recharge("mobRecharge", request);
		}
	}

	@Test
	public void earningsShowTheWeekMoveByWeeksAndOpenTheDaysSaleReport() {
		Phone.login();
		Phone.press("Reports");
		Phone.press("Earnings");
		// Eleven recharges of Rs 10 make Rs 110.0, and Airtel's 3% of that is Rs 3.3.
		Phone.waitFor("Today: Sale - Rs 110.0, Income - Rs 3.3\nCurrent: ");
		Phone.waitFor("\n" + TODAY + ": Sale - Rs 110.0, Inc - Rs 3.3\n\nTotal sale of week: Rs 110.0\nTotal income of week: Rs 3.3\n");
		// The week before holds no recharge, so it shows the empty message.
		Phone.command("Prev Week");
		Phone.waitFor("No sale this week");
		Phone.command("Next Week");
		Phone.press(TODAY + ": Sale - Rs 110.0, Inc - Rs 3.3");
		Phone.waitFor("Sale on " + TODAY + "/");
		Phone.waitFor("Mobile Recharge\nProduct | Users | Total | Income\n\nAirtel | 11 | 110.00 | 3.30\n\nTotal | 11 | 110.0 | 3.3\n");
		Phone.command("Back");
		Phone.waitForTitle("Acme - Reports - Earnings");
		Phone.command("Back");
		Phone.waitForTitle("Acme - Reports");
	}

	@Test
	public void lastTransactionsPageWithMoreAndOpenDetails() {
		Phone.login();
		Phone.press("Reports");
		Phone.press("Last Transactions");
		Phone.press("Mobile Recharge");
		Phone.press("Click here for more");
		Phone.waitFor("9800000010 - 10.00 - Success - " + TODAY);
		assertFalse(Phone.shown().contains("Click here for more"));
		// Splitting on the status text gives one piece more than there are rows, so 12 means all
		// eleven recharges are listed.
		assertEquals(12, Phone.shown().split(" - Success - ").length);
		Phone.press(Phone.itemStarting("9800000010 - "));
		// REF100001 belongs to the first recharge, the one to 9800000010.
		Phone.waitFor("Ref ID: REF100001\nMobile: 9800000010\nAmount: 10.00\nProduct: Airtel\n");
		Phone.command("Back");
		Phone.waitForTitle("Acme - Mobile Transactions");
		Phone.command("Prev Day");
		Phone.answer("No Transactions found !!", true);
		Phone.command("Back");
		Phone.waitForTitle("Acme - Reports - Last Transactions");
		Phone.command("Home");
		Phone.waitForTitle("Acme");
	}

	@Test
	public void lastTransactionsNextPageAsksAgainAfterAFailedRequest() {
		Phone.login();
		Phone.press("Reports");
		Phone.press("Last Transactions");
		Phone.press("Mobile Recharge");
		Phone.waitFor("Click here for more");
		// Dropping every session makes the next page request fail, which must send the user back
		// to login and then let the same request succeed.
		Phone.server.sessions.clear();
		Phone.press("Click here for more");
		Phone.waitForTitle("Acme - Login");
		Phone.type(ApiServer.MOBILE, Phone.server.pin);
		Phone.press("Login");
		Phone.waitForTitle("Acme - Mobile Transactions");
		Phone.press("Click here for more");
		Phone.waitFor("9800000010 - 10.00 - Success - " + TODAY);
	}

	@Test
	public void discountStructureShowsEachServicesTable() {
		Phone.login();
		Phone.press("Reports");
		Phone.press("Discount Structure");
		Phone.press("Mobile Recharge");
		Phone.waitFor("Product | Discount(%)\n\nAircel | 2.0\n\nAirtel | 3.0\n");
		Phone.command("Back");
		Phone.press("Entertainment");
		Phone.waitFor("Product | Discount(%)\n\nCricket Alerts | 10.0\n");
	}

	@Test
	public void entertainmentPackSubscribes() {
		Phone.login();
		Phone.press("Entertainment");
		Phone.press("Cricket Alerts - Rs 30");
		Phone.press("Subscribe");
		Phone.waitFor("E-mail");
		// The first number has five digits, which brings the ten-digit warning below.
		Phone.type("98123", "Ravi Kumar", "ravi@example.com");
		Phone.press("Submit");
		Phone.answer("Please enter 10 digit mobile number", true);
		Phone.type("9812345678");
		Phone.press("Submit");
		Phone.answer("Pack: Cricket Alerts\nMobile: 9812345678\n\nDo you want to continue?", false);
		// Rs 4860.00 is 5000 less the setup's 110 and this pack's 30.
		Phone.answer("Request sent successfully, Your balance is now Rs. 4860.00", true);
		Phone.waitForTitle("Acme - Entertainment Packs");
		assertEquals("Ravi Kumar", Phone.server.lastRequest.get("name"));
		Phone.press("Cricket Alerts - Rs 30");
		Phone.waitFor("price: 30");
		Phone.command("Subscribe");
		Phone.command("Information");
		Phone.waitFor("price: 30");
		Phone.command("Entertainment");
		Phone.waitForTitle("Acme - Entertainment Packs");
	}
}
