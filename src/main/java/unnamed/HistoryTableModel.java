package unnamed;

/**
 * The table built from this model cannot be edited.
 */
final class HistoryTableModel extends TableModel
{
  HistoryTableModel(Basic paramBasic, String[] paramArrayOfString, Object[][] paramArrayOfObject)
  {
    super(paramArrayOfString, paramArrayOfObject);
  }

  public final boolean isEditable() {
    return false;
  }
}
