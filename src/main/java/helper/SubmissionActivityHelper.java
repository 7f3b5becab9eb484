package helper;

import android.app.Activity;
import android.os.Bundle;

import com.weldatra.advodroid.mediaPicker.internal.entity.Album;
import com.weldatra.advodroid.mediaPicker.internal.entity.Item;
import com.weldatra.advodroid.util.AssetFileReader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import config.SelectionSpec;
import selection.SelectionCollection;
import submit.SubmitContentViewModel;

/**
 * The media items picked on the submission screen, and the arguments that open the media
 * selection sheet on them.
 */
public class SubmissionActivityHelper extends SelectionCollection {

    private final Activity activity;
    private List<Item> items = new ArrayList<>();
    private int collectionType;
    private boolean imageEffectsEnabled;
    private boolean selectionEnabled = true;
    private Album album;

    public SubmissionActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    /** Replaces the selection; null clears it. */
    public void setSelection(List<Item> selection) {
        setItems(selection);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public int selectedCount() {
        return items.size();
    }

    public void addItem(Item item) {
        items.add(item);
    }

    public void restoreItems(ArrayList<Item> restored, int collectionType) {
        updateSelection(restored, collectionType);
    }

    /** Replaces the selection with the picker's result. */
    @Override
    public void updateSelection(List<Item> selected, int selectionState) {
        super.updateSelection(selected, selectionState);
        collectionType = selectionState;
        setItems(selected);
    }

    public List<Item> asItemList() {
        return new ArrayList<>(items);
    }

    /** The local file paths of the picked items that have one. */
    public List<String> selectedPaths() {
        List<String> paths = new ArrayList<>();
        for (Item item : items) {
            File file = AssetFileReader.fileFromUri(item.uri);
            if (file != null) {
                paths.add(file.getPath());
            }
        }
        return paths;
    }

    public List<SubmitContentViewModel.SelectionState> selectionStates() {
        List<SubmitContentViewModel.SelectionState> states = new ArrayList<>();
        for (Item item : items) {
            File file = AssetFileReader.fileFromUri(item.uri);
            states.add(new SubmitContentViewModel.SelectionState(file == null ? null : file.getPath(), item));
        }
        return states;
    }

    public void setImageEffectsEnabled(boolean enabled) {
        imageEffectsEnabled = enabled;
    }

    /** Whether the selection takes a single item (collection type 1). */
    public boolean isSingleSelection() {
        return collectionType == 1;
    }

    /** The album the selection sheet opens on; null for the default one. */
    public void setAlbum(Album album) {
        this.album = album;
    }

    public void setSelectionEnabled(boolean enabled) {
        selectionEnabled = enabled;
    }

    /**
     * The arguments of the media selection sheet: the current selection and its options. Whether
     * its preview offers the image effects goes to the picker's spec, where the preview reads it.
     */
    public Bundle selectionArgs() {
        SelectionSpec.getInstance().setImageEffectsEnabled(imageEffectsEnabled);
        Bundle args = new Bundle();
        args.putParcelableArrayList("state_selection", new ArrayList<>(items));
        args.putInt("state_collection_type", collectionType);
        args.putBoolean("selection_enabled", selectionEnabled);
        if (album != null) {
            args.putParcelable("extra_album", album);
        }
        return args;
    }
}
