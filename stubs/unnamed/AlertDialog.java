/* Stand-in for the lightweight widget toolkit the program was written against (not served by any registry): drawn through LCDUI in MicroEmulator. */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Displayable;

/**
 * A message with one or two buttons. show waits on the toolkit's thread until a button is
 * pressed, then shows the form under it again.
 */
public class AlertDialog implements javax.microedition.lcdui.CommandListener {
	private static final Object lock = new Object();
	private static javax.microedition.lcdui.Command first;
	private static Boolean answer;

	/** True for the first button, false for the second. */
	public static boolean show(String title, String text, String firstButton, String secondButton) {
		AppController controller = AppController.getInstance();
		Alert alert = new Alert(title, text, null, AlertType.INFO);
		alert.setTimeout(Alert.FOREVER);
		boolean result;
		synchronized (lock) {
			first = new javax.microedition.lcdui.Command(firstButton, javax.microedition.lcdui.Command.OK, 1);
			alert.addCommand(first);
			if (secondButton != null) {
				alert.addCommand(new javax.microedition.lcdui.Command(secondButton, javax.microedition.lcdui.Command.CANCEL, 2));
			}
			alert.setCommandListener(new AlertDialog());
			answer = null;
			controller.display.setCurrent(alert);
			while (answer == null) {
				try {
					lock.wait();
				} catch (InterruptedException e) {
					return false;
				}
			}
			result = answer.booleanValue();
		}
		if (controller.getCurrentForm() != null) {
			controller.display.setCurrent(controller.getCurrentForm().screen);
		}
		return result;
	}

	/** A press of the first button (true) or the second (false) of the dialog showing. */
	static void answer(boolean firstButton) {
		synchronized (lock) {
			answer = Boolean.valueOf(firstButton);
			lock.notifyAll();
		}
	}

	public void commandAction(javax.microedition.lcdui.Command command, Displayable displayable) {
		answer(command == first);
	}
}
