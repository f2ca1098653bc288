package unnamed;

/**
 * The table built from this model cannot be edited.
 */
final class SummaryTableModel extends TableModel
{
  SummaryTableModel(Basic paramBasic, String[] paramArrayOfString, Object[][] paramArrayOfObject)
  {
    super(paramArrayOfString, paramArrayOfObject);
  }

  public final boolean isEditable() {
    return false;
  }
}
