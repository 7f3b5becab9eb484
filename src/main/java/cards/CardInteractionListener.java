package cards;

import models.NotificationCardViewModel;

/** Hears the taps on an assistant landing card: the card itself, and its "clear all". */
public interface CardInteractionListener {

    void onCardClick(NotificationCardViewModel card);

    /** Clears the card's entries; the title names the card, the key is the analytics event. */
    void clearAll(String title, String analyticsKey);
}
