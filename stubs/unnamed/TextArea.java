/* Stand-in for the lightweight widget toolkit the program was written against (not served by any registry): drawn through LCDUI in MicroEmulator. */
package unnamed;

/** A field for text over several lines. */
public class TextArea extends TextField {
	public TextArea(int rows, int columns) {
		setMaxSize(rows * columns * 40);
	}
}
