package cards;

import models.NotificationCardViewModel;

/** Hears the taps on an assistant landing card: the card itself, and its "clear all". */
public interface CardInteractionListener {

    void onCardClick(NotificationCardViewModel card);

    /** Dismisses the card's notifications: itemId names them (the card sends its title), the key is the analytics event. */
    void clearAll(String itemId, String analyticsKey);
}
