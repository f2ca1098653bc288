/* Stand-in for the lightweight widget toolkit the program was written against (not served by any registry): drawn through LCDUI in MicroEmulator. */
package unnamed;

/** Rows of cells whose widths are set by constraints. */
public class FormLayout extends Layout {
	public FormLayout(int rows, int columns) {
		super(2);
	}

	public static LayoutConstraints createConstraints() {
		return new LayoutConstraints();
	}
}
