/* Stand-in for the lightweight widget toolkit the program was written against (not served by any registry): drawn through LCDUI in MicroEmulator. */
package unnamed;

/** One choice of a PaymentModeGroup; the group is drawn as one exclusive LCDUI choice at its first item. */
public class RadioItem extends ListItem {
	private final StyleSheet boxStyle = new StyleSheet();
	PaymentModeGroup group;

	public RadioItem(String text) {
		super(text);
	}

	public StyleSheet getBoxStyle() {
		return boxStyle;
	}

	void draw(Form form) {
		if (group == null) {
			super.draw(form);
		} else if (group.items.firstElement() == this) {
			group.draw(form);
		}
	}
}
