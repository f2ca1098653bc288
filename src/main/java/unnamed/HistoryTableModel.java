/*
 * Table model over given column names and rows whose isEditable always answers false.
 */
package unnamed;

final class HistoryTableModel extends TableModel
{
  HistoryTableModel(Basic basic, String[] columns, Object[][] data)
  {
    super(columns, data);
  }

  public final boolean isEditable() {
    return false;
  }
}
