/* Stand-in for the lightweight widget toolkit the program was written against (not served by any registry): drawn through LCDUI in MicroEmulator. */
package unnamed;

/** Receives the presses of commands and items. */
public interface CommandListener {
	void actionPerformed(ActionEvent event);
}
