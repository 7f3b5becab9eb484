package response;

import com.weldatra.advodroid.api.model.assistant.AssistantResultModel;

/** A result as the carousel shows it: its kind, the result, and whether its response is visible. */
public class AssistantResultWrapper {

    public enum ContentType {
        CONTENT,
        PROFILE,
        CHANNEL,
        POLL,
        SUMMARY,
        LINK,
        VIEW_ALL
    }

    public final ContentType contentType;
    public final AssistantResultModel model;
    /** The result whose action a tap runs (the result itself). */
    public final AssistantResultModel actionModel;
    public final boolean visible;
    public String backgroundColor;

    public AssistantResultWrapper(ContentType contentType, AssistantResultModel model, boolean visible) {
        this.contentType = contentType;
        this.model = model;
        this.actionModel = model;
        this.visible = visible;
    }
}
