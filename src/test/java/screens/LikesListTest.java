package screens;

import android.app.Activity;
import android.content.Intent;

import androidx.compose.ui.platform.ComposeView;

import com.weldatra.advodroid.note.NoteActivity;
import com.weldatra.dig.android.googleplay.R;

import org.junit.Test;
import org.robolectric.Shadows;

import start.Screens;

import static org.junit.Assert.assertTrue;

/** The like count under a post opens the list of who liked it, as the server has them. */
public class LikesListTest extends ScreenCase {
    @Test
    public void theLikeCountListsWhoLikedThePost() throws Exception {
        String ann = FeedCardSignedIn.signIn(server, "ann@demo.example.test");
        FeedCardSignedIn.call(server, "/api/v2/contents/101/reactions/like", ann, "{}");
        String session = FeedCardSignedIn.signIn(server, "bob@demo.example.test");
        FeedCardSignedIn.post(server, session, "101");
        NoteActivity screen = FeedCardSignedIn.host("101");

        CardActionsTest.node(screen.findViewById(R.id.acknowledgement_bar), "1").click();
        Intent list = Shadows.shadowOf(screen).getNextStartedActivity();
        Activity likes = Screens.launch(Class.forName(list.getComponent().getClassName()).asSubclass(Activity.class), list);
        FeedCardSignedIn.await(() -> Screens.visibleTexts(likes).contains("ann"));

        assertTrue(Screens.visibleTexts(likes).toString(), Screens.visibleTexts(likes).contains("ann"));
        assertTrue(server.answered().toString(), server.answered().contains("GET /api/v2/contents/101/reactions/like 200"));
    }
}
