/* Stand-in for the lightweight widget toolkit the program was written against (not served by any registry): drawn through LCDUI in MicroEmulator. */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;

/** Radio items of which one is selected. */
public class PaymentModeGroup {
	final Vector items = new Vector();
	private int selected;
	private ChoiceGroup peer;

	public void add(RadioItem item) {
		items.addElement(item);
		item.group = this;
	}

	public int getSelectedIndex() {
		return peer == null ? selected : peer.getSelectedIndex();
	}

	public void setSelectedIndex(int index) {
		selected = index;
		if (peer != null) {
			peer.setSelectedIndex(index, true);
		}
	}

	void draw(Form form) {
		selected = getSelectedIndex();
		String[] labels = new String[items.size()];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = ((RadioItem) items.elementAt(i)).getText();
		}
		peer = new ChoiceGroup(null, Choice.EXCLUSIVE, labels, null);
		peer.setSelectedIndex(selected, true);
		form.screen.append(peer);
	}
}
