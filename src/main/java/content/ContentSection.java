package content;

import java.util.List;

/**
 * A titled group of profile items of one kind.
 */
public class ContentSection {
    public String title;
    public String kind;
    public List<ContentItem> items;
}
