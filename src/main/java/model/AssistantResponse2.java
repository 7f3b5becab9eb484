package model;

import androidx.databinding.BaseObservable;

import com.weldatra.advodroid.api.model.AvatarInfo;
import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel;

/**
 * One row of the assistant chat: who or what it is (its type), and the search source it was shown
 * for. Bindings observe it and its message.
 */
public class AssistantResponse2 extends BaseObservable {

    public long id;
    public MessageType type;
    public String text;
    public String source;
    /** The server's message this row shows, when it came from the assistant. */
    public AssistantMessageApiModel apiMessage;
    /** What the row shows of its sender (the avatar) and of its subject (HTML, image, table). */
    public Message message;
    /** What an error row carries about the failed request. */
    public Object payload;
    /** The buttons of a categories row. */
    public java.util.List<com.weldatra.advodroid.api.model.ApiButtonModel> buttons;
    /** The member's recent searches (ASSISTANT_LAST_SERCHES). */
    public java.util.List<com.weldatra.advodroid.api.model.ApiButtonModel> lastSearches;
    /** The results, by kind; a response carries one of these lists. */
    public java.util.List<com.weldatra.advodroid.api.model.assistant.AssistantResultModel> contentItems;
    public java.util.List<com.weldatra.advodroid.api.model.assistant.AssistantResultModel> profileItems;
    public java.util.List<com.weldatra.advodroid.api.model.assistant.AssistantResultModel> channelItems;
    public java.util.List<com.weldatra.advodroid.api.model.assistant.AssistantResultModel> pollItems;
    public java.util.List<com.weldatra.advodroid.api.model.assistant.AssistantResultModel> summaryItems;
    /** Whether the response is on screen; its results are bound only then. */
    public boolean visible = true;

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

    public Message getMessage() {
        return message;
    }

    /** The sender's side of a row. */
    public boolean isVisible() {
        return visible;
    }

    public static class Message extends AssistantMessageApiModel {
        public AvatarInfo avatar;

        /** Whether the message has HTML to show. */
        public boolean hasValidHtmlData() {
            return subject != null && subject.htmlData != null && !subject.htmlData.trim().isEmpty();
        }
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
