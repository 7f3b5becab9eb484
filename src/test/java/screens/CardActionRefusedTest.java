package screens;

import android.app.Activity;
import android.content.Intent;

import androidx.compose.ui.platform.ComposeView;

import com.weldatra.advodroid.note.NoteActivity;
import com.weldatra.dig.android.googleplay.R;

import org.junit.Test;

import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A like the server refuses (the post was taken down meanwhile) is turned back on the post's bar. */
public class CardActionRefusedTest extends ScreenCase {
    @Test
    public void aRefusedLikeIsTurnedBack() throws Exception {
        Activity home = HomeSignedIn.home(server.baseUrl(), "refused@demo.example.test");
        HomeSignedIn.card(home, "Summer party").run();
        Intent opened = Screens.nextStarted(home, 2000);
        NoteActivity note = Screens.launch(NoteActivity.class, opened);
        ComposeView bar = note.findViewById(R.id.acknowledgement_bar);

        server.removeContent("101");
        CardActionsTest.node(bar, "Like").click();
        FeedCardSignedIn.await(() -> server.answered().contains("POST /api/v2/contents/101/reactions/like 404"));
        HomeSignedIn.settle();

        assertTrue(server.answered().toString(), server.answered().contains("POST /api/v2/contents/101/reactions/like 404"));

        // turned back, the post is not liked: the next tap likes it again rather than taking the like back
        CardActionsTest.node(bar, "Like").click();
        FeedCardSignedIn.await(() -> server.answered().stream().filter(r -> r.contains("/contents/101/reactions/like")).count() == 2);
        assertEquals(server.answered().toString(), 2, server.answered().stream()
                .filter(r -> r.equals("POST /api/v2/contents/101/reactions/like 404")).count());
    }
}
