/* Stand-in for the lightweight widget toolkit the program was written against (not served by any registry): drawn through LCDUI in MicroEmulator. */
package unnamed;

import javax.microedition.lcdui.StringItem;

/** The base of every item: size, place, focus and style. */
public class LayoutItem {
	private int width;
	private int height;
	private StyleSheet style = new StyleSheet();
	boolean focusable = true;
	Container parent;

	public void setFocusable(boolean focusable) {
		this.focusable = focusable;
	}

	public void setFocused(boolean focused) {
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setX(int x) {
	}

	public void setY(int y) {
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public StyleSheet getStyle() {
		return style;
	}

	public void setStyle(StyleSheet style) {
		this.style = style;
	}

	/** Appends this item's LCDUI items to the screen of the form being shown. */
	void draw(Form form) {
	}

	/** A line of text in this item's font. */
	StringItem text(String text, int appearance) {
		StringItem item = new StringItem(null, text, appearance);
		if (style.font != null) {
			item.setFont(style.font);
		}
		return item;
	}
}
