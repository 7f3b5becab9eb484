/*
 * Reads the first filter tab's feed adapter, maps each card model by its post's title and checks
 * that four titles map to their card model classes. The on-screen texts must then include each
 * card's title and the parts only its kind shows.
 */
package screens;

import android.app.Activity;

import card.ComposeFeedAdapter;
import feed2.BaseCardDataModel;
import feed2.FeedItemCard;
import feed2.LinkCardDataModel;
import feed2.PhotoFeedBindings;
import feed2.WelcomeVideoCardDataModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import start.Screens;

import static org.junit.Assert.assertTrue;

/** Each kind of post in the home feed shows as its card: welcome video, note, video, photos, article. */
public class FeedCardKindsTest extends ScreenCase {
    @Test
    public void eachKindShowsAsItsCard() throws Exception {
        Activity screen = HomeSignedIn.home(server.baseUrl(), "kinds@demo.example.test");
        // Page 0 of the feeds pager is the first filter tab's list.
        ComposeFeedAdapter list = HomeSignedIn.feeds(screen).adapter.getItem(0).mComposeFeedAdapter;
        Map<String, BaseCardDataModel> cards = new HashMap<>();
        // Keyed by title, so if two cards share a title only the later one is kept; peek(i) reads
        // the model at position i.
        for (int i = 0; i < list.getItemCount(); i++) {
            cards.put(list.peek(i).getFeed().getTitle(), list.peek(i));
        }
        // The map's string form is the failure message, listing every title and model that was
        // seen.
        assertTrue(cards.toString(), cards.get("Welcome aboard") instanceof WelcomeVideoCardDataModel);
        assertTrue(cards.get("Summer party") instanceof FeedItemCard);
        assertTrue(cards.get("Site tour") instanceof LinkCardDataModel);
        assertTrue(cards.get("Team photos") instanceof PhotoFeedBindings);

        // the welcome video's button, the photos' counter, the others' details and actions
        List<String> shown = Screens.visibleTexts(screen);
        // containsAll ignores order and any extra texts; "1/2" is the photo card's counter for its
        // first of two images.
        assertTrue(shown.toString(), shown.containsAll(List.of("Welcome aboard", "Confirm", "Team photos", "1/2",
                "Summer party", "Friday at five.", "Site tour", "Welcome to the program", "Handbook", "Like")));
    }
}
