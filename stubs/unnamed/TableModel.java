/* Stand-in for the lightweight widget toolkit the program was written against (not served by any registry): drawn through LCDUI in MicroEmulator. */
package unnamed;

/** The column names and cells of a table. */
public class TableModel {
	final String[] columns;
	private final Object[][] data;

	public TableModel(String[] columns, Object[][] data) {
		this.columns = columns;
		this.data = data;
	}

	public void setValueAt(int row, int column, Object value) {
		data[row][column] = value;
	}

	public Object getValueAt(int row, int column) {
		return data[row][column];
	}

	int getRowCount() {
		return data.length;
	}

	public boolean isEditable() {
		return true;
	}
}
