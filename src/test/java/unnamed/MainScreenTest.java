/*
 * Checks that the main screen lists eight items and that Bill Payment only brings up a coming-soon
 * dialog before the main screen returns. It also checks that the Help command opens Help.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class MainScreenTest {
	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	}

	@Test
	public void mainScreenListsEightServicesAndBillPaymentIsComing() {
		assertEquals("Acme\nMobile\nDTH\nEntertainment\nBill Payment\nMoney Transfer\nSettings\nReports\nHelp\n", Phone.shown());
		Phone.press("Bill Payment");
		Phone.answer("Service Is Coming Soon !!", true);
		Phone.waitForTitle("Acme");
	}

	@Test
	public void helpCommandOpensHelp() {
		Phone.home();
		Phone.command("Help");
		Phone.waitForTitle("Acme - Help");
	}
}
