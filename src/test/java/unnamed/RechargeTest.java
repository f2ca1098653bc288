/*
 * Runs recharge flows through the Phone harness against the ApiServer, in name order, on one
 * program, so the balance falls step by step from 5000.00 by 100, 50, 20 and 200. Later tests
 * reuse earlier transactions: the reversal works on the 100 recharge, and the failed-recharge case
 * marks the 200 DTH recharge as status 2.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import server.ApiServer.Transaction;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RechargeTest {
	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	}

	@Test
	public void a_mobileRechargeChecksTheFormAndTakesTheAmountOffTheBalance() {
		Phone.login();
		Phone.press("Mobile");
		Phone.press("Airtel");
		Phone.press("Top up");
		Phone.press("Recharge Now");
		// With nothing typed, the amount check answers before the mobile length check.
		Phone.answer("Not a valid number", true);
		Phone.type("98123", "100");
		Phone.press("Recharge Now");
		Phone.answer("Please enter 10 digit mobile number", true);
		Phone.type("9812345678", "100");
		Phone.press("Recharge Now");
		// false presses the dialog's second button, Yes, which sends the recharge.
		Phone.answer("Operator: Airtel\nMobile: 9812345678\nAmount: 100\n\nDo you want to continue?", false);
		Phone.answer("Request sent successfully, Your balance is now Rs. 4900.00", true);
		Phone.waitFor("Choose Operator");
		// The chosen operator reaches the server as code 2, and Top up as special 0, while STV
		// below sends 1.
		assertEquals("2", Phone.server.lastRequest.get("operator"));
		assertEquals("0", Phone.server.lastRequest.get("special"));
	}

	@Test
	public void b_stvSendsSpecial() {
		Phone.login();
		Phone.press("Mobile");
		Phone.press("Vodafone");
		Phone.press("STV");
		Phone.waitFor("Vodafone (STV)");
		Phone.type("9812345679", "50");
		Phone.press("Recharge Now");
		Phone.answer("Operator: Vodafone\n", false);
		Phone.answer("Your balance is now Rs. 4850.00", true);
		assertEquals("1", Phone.server.lastRequest.get("special"));
	}

	@Test
	public void c_unknownCircleOffersTheCirclesAndSendsThePickedOne() {
		Phone.login();
		Phone.press("Mobile");
		Phone.press("Idea");
		Phone.press("Top up");
		Phone.waitFor("Recharge Now");
		// No circle is found for this number, which brings up the circle list.
		Phone.type("7000000001", "20");
		Phone.press("Recharge Now");
		Phone.answer("Mobile: 7000000001", false);
		Phone.answer("Telecom Circle Not Found for this mobile number\n\nSelect Circle Now", true);
		Phone.press("Kerala");
		Phone.answer("Circle: Kerala", false);
		Phone.answer("Your balance is now Rs. 4830.00", true);
		// Kerala is sent as its code, KL.
		assertEquals("KL", Phone.server.lastRequest.get("circle"));
	}

	@Test
	public void d_dthRechargeAsksForTheSubscriberId() {
		Phone.login();
		Phone.press("DTH");
		Phone.press("Dish TV");
		Phone.waitFor("Sub ID");
		// The first field, Sub ID, is left empty and must be refused before anything is sent.
		Phone.type("", "9812345678", "200");
		Phone.press("Recharge Now");
		Phone.answer("Please enter subscriber id", true);
		Phone.type("5551234", "9812345678", "200");
		Phone.press("Recharge Now");
		Phone.answer("Operator: Dish TV\nSubscriber Id: 5551234", false);
		Phone.answer("Your balance is now Rs. 4630.00", true);
		Phone.waitFor("Choose Operator");
		// The server's list is newest first: index 0 is this DTH recharge and index 3 is the 100
		// recharge reversed later.
		assertEquals("5551234", Phone.server.transactions.get(0).param);
	}

	@Test
	public void e_reversalOfASuccessfulRechargeIsPendingAndListed() {
		Phone.login();
		Phone.press("Mobile");
		Phone.command("Reversal");
		Phone.press("Request for reversal");
		Phone.waitFor("Last 10 Transactions");
		// The item text ends in a timestamp, so the item is found by its fixed prefix.
		String item = Phone.itemStarting("9812345678 - 100.00 - Success - ");
		Phone.press(item);
		Phone.waitFor("Ref ID: REF100001\nMobile: 9812345678\nAmount: 100.00\nProduct: Airtel\nDate-Time: ");
		Phone.press("Request for reversal");
		Phone.answer("Do you really want to send the request ?", false);
		Phone.answer("Request sent successfully", true);
		// The server stores the pending reversal as status 4, which the lists show as Rev Pending.
		assertEquals("4", Phone.server.transactions.get(3).status);
		Phone.command("Back");
		Phone.waitForTitle("Acme - Mobile Recharge - Reversal Request");
		Phone.command("Search");
		Phone.waitFor("Mobile\n");
		Phone.type("9812345678");
		Phone.press("Search");
		Phone.waitFor("Transactions of 9812345678\n9812345678 - 100.00 - Rev Pending - ");
		Phone.command("Back");
		Phone.waitForTitle("Acme - Mobile Recharge - Search Transaction");
		Phone.command("Back");
		Phone.waitForTitle("Acme - Mobile Recharge - Reversal Request");
		Phone.command("Back");
		Phone.press("Reversal Status");
		Phone.waitFor("9812345678 - 100.00 - Rev Pending - ");
		// The previous day has no transactions, so a dialog appears instead of a list.
		Phone.command("Prev Day");
		Phone.answer("No Transactions found !!", true);
		Phone.command("Back");
		Phone.command("Home");
		Phone.waitForTitle("Acme");
	}

	@Test
	public void f_failedRechargeOffersNoReversal() {
		// Marking the DTH transaction failed, status 2, must hide the reversal item on its
		// details.
		Transaction failed = Phone.server.transactions.get(0);
		failed.status = "2";
		Phone.login();
		Phone.press("DTH");
		Phone.command("Reversal");
		Phone.waitForTitle("Acme - DTH Recharge - Reversal");
		Phone.press("Request for reversal");
		Phone.press(Phone.itemStarting("5551234 - 200.00 - Failed - "));
		Phone.waitFor("Subscriber Id: 5551234");
		assertFalse(Phone.shown().contains("Request for reversal"));
	}

	@Test
	public void g_reversalFormCommandsOpenTheirScreens() {
		Phone.login();
		Phone.press("Mobile");
		Phone.command("Reversal");
		// Each command on the reversal form opens its screen, and Reversal is reached again from
		// the mobile screen.
		Phone.command("Mobile Recharge");
		Phone.waitFor("Choose Operator");
		Phone.command("Reversal");
		Phone.command("Home");
		Phone.waitForTitle("Acme");
	}
}
