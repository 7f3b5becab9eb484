package landing;

import java.util.ArrayList;
import java.util.List;

/** A group of items that the assistant's views lay out, each inflated from layoutId. */
public class ItemGroup {
    public List<Object> items = new ArrayList<>();
    public int layoutId;

    public ItemGroup() {
    }

    public ItemGroup(List<?> items, int layoutId) {
        if (items != null) this.items.addAll(items);
        this.layoutId = layoutId;
    }
}
