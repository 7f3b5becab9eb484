package questions;

import android.content.Context;

import callback.FeedConsumer;

/**
 * The actions of a question card: save the answers or dismiss the card. Each reports through its
 * consumers whether it is busy and whether it failed.
 */
public interface QuestionCardPresenter {

    void save(Context context, FeedConsumer<Boolean> onProcessing, FeedConsumer<Boolean> onError);

    void dismiss(Context context, FeedConsumer<Boolean> onProcessing);

    /** Whether the card offers no dismiss action. */
    boolean isDismissHidden();
}
