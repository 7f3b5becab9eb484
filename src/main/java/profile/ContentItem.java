package profile;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.userprofile.data.Option;

import java.util.List;

/**
 * One labelled value of a profile section, such as a phone number or an e-mail address. The
 * profile editor's rows observe it.
 */
public class ContentItem extends BaseObservable {
    public String label;
    public String value;
    /** For an item that shows a profile field: the field's id; its stored value is [value]. */
    @SerializedName("field_id")
    public String fieldId;
    /** A profile field's kind ("text", "text_area", ...), the text shown for its value, its hint and choices. */
    public String type;
    @SerializedName("display_value")
    public String displayValue;
    public String placeholder;
    public List<Option> options;
    public boolean required;
    public boolean editable;
    /** What the editor's row shows: its title, the text under it and the field's description. */
    public String title;
    public String subtitle;
    public String description;

    public String getName() {
        return fieldId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getFieldValue() {
        return value;
    }

    public boolean isRequired() {
        return required;
    }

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
