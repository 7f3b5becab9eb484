package app.assistant.ui;

import androidx.databinding.ObservableBoolean;

import cards.CommandSuggestion;

import landing.ItemGroup;

/**
 * A poll of the assistant answered by rating: the suggestion whose poll holds the chosen answers,
 * and the state of its submission, which the submitting job clears when its request fails.
 */
public class RatingSection extends ItemGroup {

    /** How the options are drawn: "image" or "star" lay them out in a row, others in a column. */
    public String style;

    public CommandSuggestion suggestion;

    public final SubmitState submitState = new SubmitState();

    /** The submission state, under the name the submitting job reads it by. */
    public final SubmitState viewModel = submitState;

    public RatingSection(CommandSuggestion suggestion) {
        this.suggestion = suggestion;
    }

    /** Whether the answers are being sent; views bind to submitting. */
    public static class SubmitState {
        public final ObservableBoolean submitting = new ObservableBoolean();

        public void setSubmitting(boolean isSubmitting) {
            submitting.set(isSubmitting);
        }

        public void setLoading(boolean loading) {
            setSubmitting(loading);
        }
    }
}
