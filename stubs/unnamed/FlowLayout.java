/* Stand-in for the lightweight widget toolkit the program was written against (not served by any registry): drawn through LCDUI in MicroEmulator. */
package unnamed;

/** Items in a row, wrapped. */
public class FlowLayout extends Layout {
	public FlowLayout(int alignment) {
		super(2);
	}
}
