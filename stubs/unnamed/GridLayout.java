/* Stand-in for the lightweight widget toolkit the program was written against (not served by any registry): drawn through LCDUI in MicroEmulator. */
package unnamed;

/** A grid. */
public class GridLayout extends Layout {
	public GridLayout(int rows, int columns) {
		super(2);
	}
}
