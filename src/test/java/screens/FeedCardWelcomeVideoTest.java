package screens;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.EmittedNode;

import com.weldatra.advodroid.activityfeed.ui.WelcomeVideoContainerKt;
import com.weldatra.advodroid.note.NoteActivity;

import feed.ContentType;
import feed2.FeedItemCard;
import feed2.PhotoFeedBindings;
import feed2.WelcomeVideoCardDataModel;

import org.junit.Test;

import kotlin.Unit;

import static org.junit.Assert.assertTrue;

/**
 * The seed's posts become their cards (welcome video, note, photos); the welcome video card shows
 * its title and text, and its button tells the server the video was watched.
 */
public class FeedCardWelcomeVideoTest extends ScreenCase {
    @Test
    public void theWelcomeVideoCardIsAcknowledged() throws Exception {
        String session = FeedCardSignedIn.signIn(server, "welcome@demo.example.test");
        ContentType cards = new ContentType(null, "11", "feed", null);
        assertTrue(cards.convert(FeedCardSignedIn.post(server, session, "101"), 0) instanceof FeedItemCard);
        assertTrue(cards.convert(FeedCardSignedIn.post(server, session, "106"), 0) instanceof PhotoFeedBindings);
        WelcomeVideoCardDataModel video = (WelcomeVideoCardDataModel) cards.convert(FeedCardSignedIn.post(server, session, "105"), 0);

        NoteActivity screen = FeedCardSignedIn.host("101");
        ComposeView card = new ComposeView(screen);
        card.setContent(() -> {
            WelcomeVideoContainerKt.WelcomeVideoContainer(video, () -> Unit.INSTANCE);
            return Unit.INSTANCE;
        });
        screen.setContentView(card);
        String shown = card.getEmitted().toString();
        assertTrue(shown, shown.contains("Welcome aboard") && shown.contains("A minute on how the program works."));

        // The button is emitted just before its label.
        java.util.List<EmittedNode> nodes = card.getEmitted();
        for (int i = 1; i < nodes.size(); i++) {
            if ("Confirm".equals(nodes.get(i).getText())) {
                nodes.get(i - 1).click();
            }
        }
        FeedCardSignedIn.await(() -> FeedCardSignedIn.read(server, "/api/v3/programs/1/app_startup", session).contains("\"welcome_video_watched\":true"));
        assertTrue(server.answered().toString(),
                FeedCardSignedIn.read(server, "/api/v3/programs/1/app_startup", session).contains("\"welcome_video_watched\":true"));
    }
}
