/*
 * Table model over given column names and rows whose isEditable always answers false.
 */
package unnamed;

final class SummaryTableModel extends TableModel
{
  SummaryTableModel(Basic basic, String[] columns, Object[][] data)
  {
    super(columns, data);
  }

  public final boolean isEditable() {
    return false;
  }
}
