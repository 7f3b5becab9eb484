package response;

import java.util.List;

/** One row of an assistant data table: its first and second column. */
public class TableRowModel {
    public final String firstColumn;
    public final String secondColumn;

    public TableRowModel(List<String> cells) {
        firstColumn = cells != null && cells.size() > 0 ? cells.get(0) : "";
        secondColumn = cells != null && cells.size() > 1 ? cells.get(1) : "";
    }
}
