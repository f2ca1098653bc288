/* Stand-in for the lightweight widget toolkit the program was written against (not served by any registry): drawn through LCDUI in MicroEmulator. */
package unnamed;

import java.util.Vector;

/** Items in order; the layout does not change how LCDUI draws them, one after another. */
public class Container extends LayoutItem {
	final Vector children = new Vector();

	public Container(Layout layout) {
	}

	public void setLayout(Layout layout) {
	}

	public void setScrollable(boolean scrollable) {
	}

	public void add(LayoutItem item) {
		children.addElement(item);
	}

	public void addWithConstraint(Object constraint, LayoutItem item) {
		add(item);
	}

	public void insert(int index, LayoutItem item) {
		children.insertElementAt(item, index);
	}

	public void remove(LayoutItem item) {
		children.removeElement(item);
	}

	public void removeAll() {
		children.removeAllElements();
	}

	void draw(Form form) {
		for (int i = 0; i < children.size(); i++) {
			((LayoutItem) children.elementAt(i)).draw(form);
		}
	}
}
