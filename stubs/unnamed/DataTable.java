/* Stand-in for the lightweight widget toolkit the program was written against (not served by any registry): drawn through LCDUI in MicroEmulator. */
package unnamed;

import javax.microedition.lcdui.Item;

/** A table of a model, drawn as its header line and one line a row, the cells parted by " | ". */
public class DataTable extends Container {
	private final TableModel model;

	public DataTable(TableModel model) {
		super(new Layout(2));
		this.model = model;
	}

	protected LayoutItem createCell(Object value, int row, int column, boolean editable) {
		return new TextLabel(value == null ? "" : value.toString());
	}

	void draw(Form form) {
		form.screen.append(text(line(model.columns), Item.PLAIN));
		for (int row = 0; row < model.getRowCount(); row++) {
			String[] cells = new String[model.columns.length];
			for (int column = 0; column < cells.length; column++) {
				cells[column] = ((TextLabel) createCell(model.getValueAt(row, column), row, column, model.isEditable())).getText();
			}
			form.screen.append(text(line(cells), Item.PLAIN));
		}
	}

	private static String line(String[] cells) {
		StringBuffer line = new StringBuffer();
		for (int i = 0; i < cells.length; i++) {
			line.append(i == 0 ? "" : " | ").append(cells[i]);
		}
		return line.append('\n').toString();
	}
}
