package mediapicker;

/**
 * Ids of the media picker layouts' binding variables, numbered in name order after _all.
 */
public final class BindingIds {
    public static final int _all = 0;
    public static final int selectionIndex = 1;
    public static final int sticker = 2;

    private BindingIds() {
    }
}
