/*
 * Likes post 101 from its home feed card, then polls the feed endpoint under the member's session
 * until the server reports it liked, and polls the card until it shows a count of 1. It then opens
 * the post from the card and turns on its translation. The acknowledgement bar must show See
 * original with the count of 1 still beside it.
 */
package screens;

import android.app.Activity;

import androidx.compose.ui.platform.ComposeView;

import com.weldatra.dig.android.googleplay.R;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A like on a post's home feed card reaches the server and the card shows the new count; the post opened from it keeps the count through its translation. */
public class CardActionLikeTest extends ScreenCase {
    @Test
    public void aLikeReachesTheServer() throws Exception {
        Activity home = HomeSignedIn.home(server.baseUrl(), "like@demo.example.test");
        // Taken right after sign-in so every later read of the feed is made as this same member.
        String session = HomeSignedIn.session;
        HomeSignedIn.cardNode(home, "Summer party", "Like").click();

        FeedCardSignedIn.await(() -> FeedCardSignedIn.read(server, "/api/v2/feed/101", session).contains("\"is_liked\":true"));
        assertTrue(server.answered().toString(), FeedCardSignedIn.read(server, "/api/v2/feed/101", session).contains("\"is_liked\":true"));
        FeedCardSignedIn.await(() -> HomeSignedIn.cardNode(home, "Summer party", "1") != null);
        assertNotNull(HomeSignedIn.cardNodes(home, "Summer party").toString(), HomeSignedIn.cardNode(home, "Summer party", "1"));

        ComposeView bar = HomeSignedIn.opened(home, "Summer party").findViewById(R.id.acknowledgement_bar);
        CardActionsTest.node(bar, "See translation").click();
        FeedCardSignedIn.await(() -> CardActionsTest.texts(bar).contains("See original"));
        assertTrue(CardActionsTest.texts(bar).toString(), CardActionsTest.texts(bar).contains("See original"));
        // Checked after the switch to the translation, so the count is read from the bar as the
        // translated post shows it.
        assertTrue(CardActionsTest.texts(bar).toString(), CardActionsTest.texts(bar).contains("1"));
    }
}
