/* Stand-in for the lightweight widget toolkit the program was written against (not served by any registry): drawn through LCDUI in MicroEmulator. */
package unnamed;

import javax.microedition.lcdui.Font;

public final class ColorUtil {
	/** The LCDUI font of that face, style and size. */
	public static Font getFont(int face, int style, int size) {
		return Font.getFont(face, style, size);
	}
}
