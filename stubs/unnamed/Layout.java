/* Stand-in for the lightweight widget toolkit the program was written against (not served by any registry): drawn through LCDUI in MicroEmulator. */
package unnamed;

/** How a container places its items (0 across, 2 down). */
public class Layout {
	public Layout(int axis) {
	}
}
