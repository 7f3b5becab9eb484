package app.picker;

/** Where a content picker reports what the user should be told. */
public interface ContentPickerListener {
    void onToast(int messageId);

    void onMessage(int resourceId, Object... args);
}
