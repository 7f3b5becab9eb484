package model;

import com.weldatra.advodroid.api.model.AvatarInfo;
import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel;

/**
 * One row of the assistant chat: who or what it is (its type), and the search source it was shown
 * for.
 */
public class AssistantResponse2 {

    public long id;
    public MessageType type;
    public String text;
    public String source;
    /** The server's message this row shows, when it came from the assistant. */
    public AssistantMessageApiModel apiMessage;
    /** What the row shows of its sender: the avatar. */
    public Message message;
    /** What an error row carries about the failed request. */
    public Object payload;
    /** The buttons of a categories row. */
    public java.util.List<com.weldatra.advodroid.api.model.ApiButtonModel> buttons;

    public AssistantResponse2(MessageType type) {
        this.type = type;
    }

    public AssistantResponse2(String text, MessageType type) {
        this.text = text;
        this.type = type;
    }

    public AssistantResponse2(MessageType type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    public void setAvatar(AvatarInfo avatar) {
        if (message == null) {
            message = new Message();
        }
        message.avatar = avatar;
    }

    /** The sender's side of a row. */
    public static class Message {
        public AvatarInfo avatar;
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
