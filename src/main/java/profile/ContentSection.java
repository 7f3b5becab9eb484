package profile;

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
}
