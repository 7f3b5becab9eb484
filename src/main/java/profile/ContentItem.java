package profile;

import androidx.databinding.BaseObservable;

/**
 * One labelled value of a profile section, such as a phone number or an e-mail address. The
 * profile editor's rows observe it.
 */
public class ContentItem extends BaseObservable {
    public String label;
    public String value;
    /** For an item that shows a profile field: the field's id and its stored value. */
    public String fieldId;
    public String fieldValue;
    /** What the editor's row shows: its title, the text under it and the field's description. */
    public String title;
    public String subtitle;
    public String description;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }
}
