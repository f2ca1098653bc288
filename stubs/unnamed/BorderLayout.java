/* Stand-in for the lightweight widget toolkit the program was written against (not served by any registry): drawn through LCDUI in MicroEmulator. */
package unnamed;

/** Items in the regions "North", "Center" and so on. */
public class BorderLayout extends Layout {
	public BorderLayout() {
		super(2);
	}
}
