package screens;

import androidx.compose.ui.platform.ComposeView;

import com.weldatra.advodroid.activityfeed.ui.FeedItemActions;
import com.weldatra.advodroid.activityfeed.ui.LikeButtonKt;
import com.weldatra.advodroid.api.model.feed.Feed;
import app.feed2.FeedHelper;
import com.weldatra.advodroid.note.NoteActivity;

import org.junit.Test;

import kotlin.Unit;

import static org.junit.Assert.assertTrue;

/** A like on a post's card reaches the server, and the card shows the new count. */
public class CardActionLikeTest extends ScreenCase {
    @Test
    public void aLikeReachesTheServer() throws Exception {
        String session = FeedCardSignedIn.signIn(server, "like@demo.example.test");
        Feed post = FeedCardSignedIn.post(server, session, "101");
        NoteActivity screen = FeedCardSignedIn.host("101");
        FeedItemActions actions = new FeedItemActions(screen, "feed", "11", "home", null,
                com.weldatra.advodroid.AppConstants.ContentListType.DEFAULT);
        Feed[] shown = {post};
        ComposeView card = new ComposeView(screen);
        card.setContent(() -> {
            LikeButtonKt.LikeButton("like", FeedHelper.getLikeCount(shown[0]), shown[0].getAttributes().getIsLiked(), false, () -> Unit.INSTANCE,
                    androidx.compose.ui.graphics.Color.Companion.getUnspecified(), androidx.compose.ui.Modifier.Companion,
                    liked -> {
                        actions.toggleLike(liked, post, 0);
                        return Unit.INSTANCE;
                    });
            return Unit.INSTANCE;
        });
        screen.setContentView(card);
        card.getEmitted().get(0).click();

        FeedCardSignedIn.await(() -> FeedCardSignedIn.read(server, "/api/v2/feed/101", session).contains("\"is_liked\":true"));
        assertTrue(server.answered().toString(), FeedCardSignedIn.call(server, "/api/v2/feed/101", session, null).contains("\"is_liked\":true"));
        shown[0] = FeedCardSignedIn.post(server, session, "101");
        card.compose();
        assertTrue(card.getEmitted().toString(), card.getEmitted().toString().contains("text=1,"));
    }
}
