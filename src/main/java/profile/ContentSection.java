package profile;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A titled group of profile items of one kind.
 */
public class ContentSection {
    public String title;
    public String kind;
    public List<ContentItem> items;
    /** Whether the section shows its items or only its title. */
    public boolean isExpanded;
    /** A profile section's fields, as the server lists them. */
    @SerializedName("fields")
    public List<ContentItem> fields;

    public List<ContentItem> getFields() {
        return fields;
    }
}
