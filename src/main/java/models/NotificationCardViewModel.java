package models;

import androidx.databinding.ObservableInt;
import androidx.databinding.k_2;

import cards.NotificationModel;

/**
 * The assistant's notification card as its binding shows it: its header (the landing state's title
 * and icon), its load state, how many notifications are unread and the notifications it lists. A
 * tap opens it as the notification landing entry it is.
 */
public class NotificationCardViewModel extends NotificationModel {

    /** The card's load state, as SCMultiStateView numbers it: the landing state's status. */
    public final ObservableInt viewState = status;

    public final ObservableInt unreadCount = new ObservableInt();

    /** The notifications, one swipeable row each (the card's rows, not the loader's entries). */
    public final k_2<NotificationItemModel> items = new k_2<>();
}
