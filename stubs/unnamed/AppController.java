/* Stand-in for the lightweight widget toolkit the program was written against (not served by any registry): drawn through LCDUI in MicroEmulator. */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The toolkit's state: the display, the form last shown, and the toolkit's own thread, on which
 * every listener runs, one press after another, never on the phone's event thread.
 */
public class AppController implements Runnable {
	private static AppController instance;
	final Display display;
	private Form current;
	private boolean trace;
	private final Vector queue = new Vector();

	private AppController(MIDlet midlet) {
		display = Display.getDisplay(midlet);
	}

	public static void init(MIDlet midlet) {
		instance = new AppController(midlet);
		Thread thread = new Thread(instance, "toolkit");
		thread.setDaemon(true);
		thread.start();
	}

	public static AppController getInstance() {
		return instance;
	}

	/** The form last shown. */
	public Form getCurrentForm() {
		return current;
	}

	void show(Form form) {
		current = form;
		display.setCurrent(form.screen);
	}

	/** Runs the task and returns when it has ended. */
	public void execute(Runnable task) {
		task.run();
	}

	/** Prints each press that reaches a listener. */
	public void setTraceEnabled(boolean trace) {
		this.trace = trace;
	}

	void post(Runnable press) {
		synchronized (queue) {
			queue.addElement(press);
			queue.notify();
		}
	}

	public void run() {
		while (true) {
			Runnable press;
			synchronized (queue) {
				while (queue.isEmpty()) {
					try {
						queue.wait();
					} catch (InterruptedException e) {
						return;
					}
				}
				press = (Runnable) queue.firstElement();
				queue.removeElementAt(0);
			}
			if (trace) {
				System.out.println("toolkit: " + press);
			}
			try {
				press.run();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}
}
