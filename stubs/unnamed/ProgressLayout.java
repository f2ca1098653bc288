/* Stand-in for the lightweight widget toolkit the program was written against (not served by any registry): drawn through LCDUI in MicroEmulator. */
package unnamed;

/** Items at their own x and y. */
public class ProgressLayout extends Layout {
	public ProgressLayout(int width, int height) {
		super(2);
	}
}
