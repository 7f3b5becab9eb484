package app.userprofile.di;

import profile.ContentItem;

/**
 * Told by the profile editor's rows when the member picks an item or removes it.
 */
public interface ItemActionListener {
    void onItemSelected(ContentItem field);

    void onItemRemoved(ContentItem field);
}
