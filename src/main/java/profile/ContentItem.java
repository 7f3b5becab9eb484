package profile;

/**
 * One labelled value of a profile section, such as a phone number or an e-mail address.
 */
public class ContentItem {
    public String label;
    public String value;
    /** For an item that shows a profile field: the field's id and its stored value. */
    public String fieldId;
    public String fieldValue;
}
