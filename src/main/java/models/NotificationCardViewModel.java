package models;

import androidx.databinding.ObservableInt;
import androidx.databinding.k_2;

import landing.AssistantLandingState;

/**
 * The assistant's notification card: its header (the landing state's title and icon), its load
 * state, how many notifications are unread and the notifications it lists.
 */
public class NotificationCardViewModel extends AssistantLandingState<Object> {

    /** The card's load state, as SCMultiStateView numbers it: the landing state's status. */
    public final ObservableInt viewState = status;

    public final ObservableInt unreadCount = new ObservableInt();

    /** The notifications, one swipeable row each (the card's rows, not the loader's entries). */
    public final k_2<NotificationItemModel> items = new k_2<>();
}
