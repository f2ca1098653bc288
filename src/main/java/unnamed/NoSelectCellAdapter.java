package unnamed;

/**
 * Data table whose cells are built by the base class and then made unfocusable, so no cell can
 * take focus.
 */
final class NoSelectCellAdapter extends DataTable
{
  NoSelectCellAdapter(Basic basic, TableModel model)
  {
    super(model);
  }

  protected final LayoutItem createCell(Object value, int row, int column, boolean editable)
  {
    LayoutItem cell = super.createCell(value, row, column, editable);
    cell.setFocusable(false);
    return cell;
  }
}
