/* Stand-in for the lightweight widget toolkit the program was written against (not served by any registry): drawn through LCDUI in MicroEmulator. */
package unnamed;

/** Text over several lines. */
public class InfoLabel extends TextLabel {
	public InfoLabel(String text) {
		super(text);
	}

	public void setTextAlignment(int alignment) {
	}
}
