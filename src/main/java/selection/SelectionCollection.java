package selection;

import com.weldatra.advodroid.mediaPicker.internal.entity.Item;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The items picked so far, in the order they were picked, and the kind of selection they make.
 */
public class SelectionCollection {

    private final Set<Item> items = new LinkedHashSet<>();
    private int selectionState;

    /**
     * Replaces the whole selection.
     */
    public void updateSelection(List<Item> selected, int selectionState) {
        items.clear();
        items.addAll(selected);
        this.selectionState = selectionState;
    }

    public int getSelectionState() {
        return selectionState;
    }
}
