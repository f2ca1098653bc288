/* Stand-in for the lightweight widget toolkit the program was written against (not served by any registry): drawn through LCDUI in MicroEmulator. */
package unnamed;

/** A command of a form; the id is the program's own number for it. */
public class Command {
	final String label;
	private final int id;
	private int forms;

	public Command(String label) {
		this(label, 0);
	}

	public Command(String label, int id) {
		this.label = label;
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/** True while the command stands on a form. */
	public boolean isAssigned() {
		return forms > 0;
	}

	void assign(int change) {
		forms += change;
	}
}
