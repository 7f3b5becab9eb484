package response;

import java.util.List;

/**
 * One row of an assistant data table: its cells, the first and second column's texts.
 */
public class TableRowModel {

    public final List<String> cells;

    public TableRowModel(List<String> cells) {
        this.cells = cells;
    }

    public String getFirstColumn() {
        return cells != null && cells.size() > 0 ? cells.get(0) : null;
    }

    public String getSecondColumn() {
        return cells != null && cells.size() > 1 ? cells.get(1) : null;
    }
}
