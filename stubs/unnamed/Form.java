/* Stand-in for the lightweight widget toolkit the program was written against (not served by any registry): drawn through LCDUI in MicroEmulator. */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.ItemStateListener;

/**
 * A screen of items and commands. show() draws it as a new LCDUI Form; the LCDUI commands and
 * items it draws call press, which hands the press to the listener on the toolkit's thread.
 */
public class Form extends Container implements javax.microedition.lcdui.CommandListener, ItemCommandListener, ItemStateListener {
	private static final javax.microedition.lcdui.Command SELECT = new javax.microedition.lcdui.Command("Select", javax.microedition.lcdui.Command.ITEM, 1);

	final String title;
	/** Index 0 is the command added last. */
	final Vector commands = new Vector();
	private CommandListener listener;
	private LayoutItem focus;
	javax.microedition.lcdui.Form screen;
	/** The toolkit command or item behind each LCDUI command or item drawn. */
	private final Hashtable peers = new Hashtable();

	public Form(String title) {
		super(new Layout(2));
		this.title = title;
		setWidth(240);
		setHeight(320);
	}

	/** Puts the command first; a command already on the form is ignored. */
	public void addCommand(Command command) {
		if (!commands.contains(command)) {
			commands.insertElementAt(command, 0);
			command.assign(1);
		}
	}

	public void removeCommand(Command command) {
		if (commands.removeElement(command)) {
			command.assign(-1);
		}
	}

	public void removeAllCommands() {
		while (!commands.isEmpty()) {
			removeCommand((Command) commands.firstElement());
		}
	}

	public int getCommandCount() {
		return commands.size();
	}

	public Command getCommand(int index) {
		return (Command) commands.elementAt(index);
	}

	public void setCommandListener(CommandListener listener) {
		this.listener = listener;
	}

	public void setFocus(LayoutItem item) {
		focus = item;
	}

	public void show() {
		screen = new javax.microedition.lcdui.Form(title);
		peers.clear();
		draw(this);
		for (int i = 0; i < commands.size(); i++) {
			javax.microedition.lcdui.Command peer = new javax.microedition.lcdui.Command(getCommand(i).label, javax.microedition.lcdui.Command.SCREEN, i + 1);
			peers.put(peer, getCommand(i));
			screen.addCommand(peer);
		}
		screen.setCommandListener(this);
		screen.setItemStateListener(this);
		AppController.getInstance().show(this);
		if (focus != null && peers.get(focus) != null) {
			AppController.getInstance().display.setCurrentItem((Item) peers.get(focus));
		}
	}

	/** Draws a pressable item for a ListItem. */
	void button(Item item, ListItem source) {
		item.setDefaultCommand(SELECT);
		item.setItemCommandListener(this);
		peers.put(item, source);
		peers.put(source, item);
		screen.append(item);
	}

	/** A press of one of this form's commands or ListItems; it runs on the toolkit's thread. */
	void press(final Object source) {
		AppController.getInstance().post(new Runnable() {
			public void run() {
				if (source instanceof Command && listener != null) {
					listener.actionPerformed(new ActionEvent(source, (Command) source));
				} else if (source instanceof ListItem && ((ListItem) source).listener != null) {
					((ListItem) source).listener.actionPerformed(new ActionEvent(source, null));
				}
			}
		});
	}

	public void commandAction(javax.microedition.lcdui.Command command, Displayable displayable) {
		press(peers.get(command));
	}

	public void commandAction(javax.microedition.lcdui.Command command, Item item) {
		press(peers.get(item));
	}

	public void itemStateChanged(Item item) {
		press(peers.get(item));
	}
}
