/* Stand-in for the lightweight widget toolkit the program was written against (not served by any registry): drawn through LCDUI in MicroEmulator. */
package unnamed;

import javax.microedition.lcdui.Item;

/** A line of text. */
public class TextLabel extends LayoutItem {
	private String text;

	public TextLabel(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	void draw(Form form) {
		form.screen.append(text(getText(), Item.PLAIN));
	}
}
