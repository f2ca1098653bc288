package unnamed;

/**
 * Each cell the table creates is made unfocusable, so its cells cannot take focus.
 */
final class NoEditCellAdapter extends DataTable
{
  NoEditCellAdapter(Basic paramBasic, TableModel paramTableModel)
  {
    super(paramTableModel);
  }

  protected final LayoutItem createCell(Object paramObject, int paramInt1, int paramInt2, boolean paramBoolean)
  {
    LayoutItem localLayoutItem = super.createCell(paramObject, paramInt1, paramInt2, paramBoolean);
    localLayoutItem.setFocusable(false);
    return localLayoutItem;
  }
}
