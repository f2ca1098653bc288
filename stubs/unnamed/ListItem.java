/* Stand-in for the lightweight widget toolkit the program was written against (not served by any registry): drawn through LCDUI in MicroEmulator. */
package unnamed;

import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;

/** A pressable line of text with an optional icon; drawn as an LCDUI button. */
public class ListItem extends TextLabel {
	private final IconImage icon;
	CommandListener listener;

	public ListItem(String text) {
		this(text, null);
	}

	public ListItem(String text, IconImage icon) {
		super(text);
		this.icon = icon;
	}

	public void setAlignment(int alignment) {
	}

	public void setTextGap(int gap) {
	}

	public void setLineCount(int lines) {
	}

	public void setCommandListener(CommandListener listener) {
		this.listener = listener;
	}

	void draw(Form form) {
		Item item = icon == null ? (Item) text(getText(), Item.BUTTON)
				: new ImageItem(getText(), icon.image, Item.LAYOUT_DEFAULT, getText(), Item.BUTTON);
		form.button(item, this);
	}
}
