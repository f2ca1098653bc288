/* Stand-in for the lightweight widget toolkit the program was written against (not served by any registry): drawn through LCDUI in MicroEmulator. */
package unnamed;

/** The share of a FormLayout row that a cell takes. */
public class LayoutConstraints {
	int widthPercent = 100;

	public void setWidthPercent(int percent) {
		widthPercent = percent;
	}
}
