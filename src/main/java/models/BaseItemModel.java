package models;

import androidx.databinding.BaseObservable;

/**
 * A row of an assistant list: its title, subtitle and image (with the colour shown behind the
 * image while it loads). A new title is announced as property 6, which rebinds only the title.
 */
public class BaseItemModel extends BaseObservable {

    public String title;
    public String subtitle;
    public String imageUrl;
    public String placeholder;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(6);
    }
}
