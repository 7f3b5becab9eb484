/*
 * Gives DiffUtil two lists to compare, reporting their sizes and matching entries with
 * Objects.equals, which also counts two nulls as a match.
 */
package diff;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

/** Compares an assistant card's old and new entries: the same entry is an equal one. */
public class CardDiffCallback<T> extends DiffUtil.Callback {
    private final List<T> oldList;
    private final List<T> newList;

    public CardDiffCallback(List<T> oldList, List<T> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity here is full equality, so an entry whose content changed shows up as a removal
        // plus an insertion, not as a change.
        return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // DiffUtil asks this only for pairs already matched above, so for those pairs it is always
        // true.
        return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }
}
