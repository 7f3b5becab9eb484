package cards;

import com.weldatra.advodroid.assistantredux.AssistantItemType;

/**
 * One entry of the assistant's landing screen: its kind, the text its tab shows, and the data
 * of type T it was made from.
 */
public class AssistantLandingState<T> {

    public AssistantItemType type;

    public String value;

    public T data;

    public AssistantLandingState() {
    }

    public AssistantLandingState(AssistantItemType type, String value, T data) {
        this.type = type;
        this.value = value;
        this.data = data;
    }
}
