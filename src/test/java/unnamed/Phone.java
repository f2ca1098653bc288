package unnamed;

import static org.junit.Assert.fail;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;

import org.microemu.app.Headless;

import server.ApiServer;

/**
 * The test harness: starts the MIDlet without a window and works it as a user would, through the
 * toolkit's own entry points (the ones its LCDUI drawing calls), reading what LCDUI shows.
 */
final class Phone {
	static ApiServer server;
	private static Form mainScreen;

	/** Starts the API stand-in on a free port and the MIDlet pointed at it, and waits for its main screen. */
	static void start() throws Exception {
		server = new ApiServer();
		start(server.start(0));
	}

	static void start(String apiUrl) {
		System.setProperty("api.url", apiUrl);
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "unnamed.Basic" });
		waitForTitle("Acme");
		mainScreen = form();
	}

	/** Shows the main screen, as the Home command does. */
	static void home() {
		AppController.getInstance().post(new Runnable() {
			public void run() {
				mainScreen.show();
			}
		});
		waitForTitle("Acme");
	}

	/** Shows the main screen and logs in from its Login command, unless a session is open. */
	static void login() {
		home();
		if (server.sessions.isEmpty()) {
			command("Login");
			waitForTitle("Acme - Login");
			type(ApiServer.MOBILE, server.pin);
			press("Login");
			waitForTitle("Acme");
		}
	}

	static Displayable screen() {
		return AppController.getInstance() == null ? null : AppController.getInstance().display.getCurrent();
	}

	/** The texts on the screen: its title, the dialog's message, each item's text. */
	static String shown() {
		Displayable screen = screen();
		if (screen == null) {
			return "";
		}
		StringBuffer text = new StringBuffer(String.valueOf(screen.getTitle())).append('\n');
		if (screen instanceof Alert) {
			return text.append(((Alert) screen).getString()).toString();
		}
		javax.microedition.lcdui.Form form = (javax.microedition.lcdui.Form) screen;
		for (int i = 0; i < form.size(); i++) {
			Item item = form.get(i);
			if (item instanceof StringItem) {
				text.append(((StringItem) item).getText());
			} else if (item instanceof ChoiceGroup && ((ChoiceGroup) item).size() == 1) {
				text.append(((ChoiceGroup) item).getString(0));
			} else if (item instanceof javax.microedition.lcdui.TextField) {
				text.append(((javax.microedition.lcdui.TextField) item).getString());
			} else if (item instanceof ChoiceGroup) {
				ChoiceGroup choice = (ChoiceGroup) item;
				for (int j = 0; j < choice.size(); j++) {
					text.append(choice.getString(j)).append(choice.isSelected(j) ? "*" : "").append(' ');
				}
			}
			text.append('\n');
		}
		return text.toString();
	}

	static void waitFor(String text) {
		waitFor(text, false);
	}

	static void waitForTitle(String title) {
		waitFor(title + "\n", true);
	}

	/** Waits, at most 90 s, until the screen shows the text, or (atStart) begins with it. */
	private static void waitFor(String text, boolean atStart) {
		long end = System.currentTimeMillis() + 90000;
		while (atStart ? !shown().startsWith(text) : shown().indexOf(text) == -1) {
			if (System.currentTimeMillis() > end) {
				fail("never shown: " + text + "\nshown:\n" + shown());
			}
			sleep();
		}
	}

	/** Waits for a dialog saying text, then presses its first button (true) or its second. */
	static void answer(String text, boolean first) {
		waitFor(text);
		Displayable dialog = screen();
		if (!(dialog instanceof Alert)) {
			fail("no dialog: " + shown());
		}
		AlertDialog.answer(first);
		while (screen() == dialog) {
			sleep();
		}
	}

	static Form form() {
		return AppController.getInstance().getCurrentForm();
	}

	/** Presses the item with that text once the current form shows it. */
	static void press(String text) {
		long end = System.currentTimeMillis() + 90000;
		while (find(form(), text) == null) {
			if (System.currentTimeMillis() > end) {
				fail("no item " + text + " on\n" + shown());
			}
			sleep();
		}
		form().press(find(form(), text));
	}

	/** The text of the first item on the current form that starts with the prefix, once it shows. */
	static String itemStarting(String prefix) {
		waitFor("\n" + prefix);
		String shown = shown();
		int start = shown.indexOf("\n" + prefix) + 1;
		return shown.substring(start, shown.indexOf('\n', start));
	}

	private static ListItem find(Container container, String text) {
		for (int i = 0; i < container.children.size(); i++) {
			Object child = container.children.elementAt(i);
			if (child instanceof ListItem && ((ListItem) child).getText().equals(text)) {
				return (ListItem) child;
			}
			ListItem found = child instanceof Container ? find((Container) child, text) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Chooses the command with that label once the current form has it. */
	static void command(String label) {
		long end = System.currentTimeMillis() + 90000;
		while (commands().indexOf(label + ",") == -1) {
			if (System.currentTimeMillis() > end) {
				fail("no command " + label + " on\n" + shown());
			}
			sleep();
		}
		Vector commands = form().commands;
		for (int i = 0; i < commands.size(); i++) {
			if (((Command) commands.elementAt(i)).label.equals(label)) {
				form().press(commands.elementAt(i));
			}
		}
	}

	/** The labels of the current form's commands, first to last. */
	static String commands() {
		StringBuffer labels = new StringBuffer();
		for (int i = 0; i < form().commands.size(); i++) {
			labels.append(((Command) form().commands.elementAt(i)).label).append(',');
		}
		return labels.toString();
	}

	/** Selects the choice at index in the screen's first choice group. */
	static void choose(int index) {
		javax.microedition.lcdui.Form form = (javax.microedition.lcdui.Form) screen();
		for (int i = 0; i < form.size(); i++) {
			if (form.get(i) instanceof ChoiceGroup) {
				((ChoiceGroup) form.get(i)).setSelectedIndex(index, true);
				return;
			}
		}
		fail("no choice on\n" + shown());
	}

	/** Types into the text fields of the screen, in their order. */
	static void type(String... texts) {
		javax.microedition.lcdui.Form form = (javax.microedition.lcdui.Form) screen();
		int field = 0;
		for (int i = 0; i < form.size() && field < texts.length; i++) {
			if (form.get(i) instanceof javax.microedition.lcdui.TextField) {
				((javax.microedition.lcdui.TextField) form.get(i)).setString(texts[field++]);
			}
		}
	}

	private static void sleep() {
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
