package cards;

import androidx.databinding.BaseObservable;

import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.assistantredux.AssistantItemType;

import java.util.ArrayList;
import java.util.List;

/**
 * One suggestion the assistant offers: a command found by a search, an option of a poll or a
 * button of a content card. It carries the button that runs it, the text it shows and, for poll
 * options, the poll it belongs to.
 */
public class CommandSuggestion extends BaseObservable {
    public ApiButtonModel button;
    public String text;
    public String label;
    public String searchTerm;
    public Poll poll;
    /** For a poll option that excludes the others ("none of these"), that option's state. */
    public CommandSuggestion exclusiveOption;

    /** What the option is (a command is bound from its layout, others are plain chips). */
    public AssistantItemType itemType;
    /** The layout the option is inflated from. */
    public int layoutId;
    /** The keys of the app's own poll icon for the option, and for it once selected. */
    public String iconAssetKey;
    public String selectedAssetKey;
    /** The option's served icon, and the one shown when it has none. */
    public String iconUrl;
    public String defaultIconUrl;

    private boolean selected;

    public CommandSuggestion() {
    }

    public CommandSuggestion(ApiButtonModel button, String text, String searchTerm) {
        this.button = button;
        this.text = text;
        this.searchTerm = searchTerm;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    /** Selects or clears the option, and keeps the poll's list of chosen answers in step. */
    public void setSelected(boolean selected) {
        this.selected = selected;
        if (poll != null && button != null) {
            String answer = button.getButtonText();
            poll.answers.remove(answer);
            if (selected) {
                poll.answers.add(answer);
            }
        }
        notifyChange();
    }

    /** A poll: how many options may be chosen, and the answers chosen so far. */
    public static class Poll {
        public int maxSelections;
        public final List<String> answers = new ArrayList<>();

        /** Whether the number of options that may be chosen is limited. */
        public boolean isLimited() {
            return maxSelections > 0;
        }

        /** Whether another option may still be chosen: always for unlimited polls. */
        public boolean isSelected() {
            return !isLimited() || answers.size() < maxSelections;
        }
    }
}
