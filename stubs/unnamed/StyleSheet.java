/* Stand-in for the lightweight widget toolkit the program was written against (not served by any registry): drawn through LCDUI in MicroEmulator. */
package unnamed;

import javax.microedition.lcdui.Font;

/** The look of an item. LCDUI draws only the font; borders, colours, spacing and gradients are kept for the caller. */
public class StyleSheet {
	Font font;

	public void setFont(Font font) {
		this.font = font;
	}

	public void setBorderColor(int color) {
	}

	public void setBackgroundColor(int color) {
	}

	public void setFontColor(int color) {
	}

	public void setBorderType(byte type) {
	}

	public void setBorderWidth(int width) {
	}

	public void setPadding(int top, int right, int bottom, int left) {
	}

	public void setMargin(int top, int right, int bottom, int left) {
	}

	public void setGradient(float ratio, boolean vertical) {
	}
}
