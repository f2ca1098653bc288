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

	/** An item stands in one container at a time: adding it to a second throws IllegalArgumentException. */
	public void add(LayoutItem item) {
		insert(children.size(), item);
	}

	public void addWithConstraint(Object constraint, LayoutItem item) {
		add(item);
	}

	public void insert(int index, LayoutItem item) {
		if (item.parent != null) {
			throw new IllegalArgumentException("the item is in a container already");
		}
		children.insertElementAt(item, index);
		item.parent = this;
	}

	public void remove(LayoutItem item) {
		if (children.removeElement(item)) {
			item.parent = null;
		}
	}

	public void removeAll() {
		while (!children.isEmpty()) {
			remove((LayoutItem) children.firstElement());
		}
	}

	void draw(Form form) {
		for (int i = 0; i < children.size(); i++) {
			((LayoutItem) children.elementAt(i)).draw(form);
		}
	}
}
