package model;

/**
 * One row of the assistant chat: who or what it is (its type), and the search source it was shown
 * for.
 */
public class AssistantResponse2 {

    public long id;
    public MessageType type;
    public String text;
    public String source;

    public AssistantResponse2(MessageType type) {
        this.type = type;
    }

    public AssistantResponse2(String text, MessageType type) {
        this.text = text;
        this.type = type;
    }

    public enum MessageType {
        ASSISTANT,
        ERROR,
        ASSISTANT_ITEMS,
        ASSISTANT_ITEMS_VERTICAL,
        PROGRESS_SEARCH,
        USER,
        ASSISTANT_LAST_SERCHES,
        ASSISTANT_HTML_BLOB,
        ASSISTANT_SUMMARY,
        ASSISTANT_CATEGORIES
    }
}
