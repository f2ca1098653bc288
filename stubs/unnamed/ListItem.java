/* Stand-in for the lightweight widget toolkit the program was written against (not served by any registry): drawn through LCDUI in MicroEmulator. */
package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Image;

/**
 * A pressable line of text with an optional icon. MicroEmulator's LCDUI lets no StringItem or
 * ImageItem take the focus, so a pressable one is drawn as a one-choice group: the fire key, or its
 * Select command, presses it.
 */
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
		if (listener == null) {
			super.draw(form);
		} else {
			form.button(new ChoiceGroup(null, Choice.EXCLUSIVE, new String[] { getText() }, icon == null ? null : new Image[] { icon.image }), this);
		}
	}
}
