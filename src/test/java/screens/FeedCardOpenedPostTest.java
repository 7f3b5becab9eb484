package screens;

import android.app.Activity;

import androidx.compose.ui.platform.ComposeView;

import com.weldatra.advodroid.note.NoteActivity;
import com.weldatra.dig.android.googleplay.R;

import org.junit.Test;

import start.Screens;

import static org.junit.Assert.assertTrue;

/** A post opened from its feed card keeps the settings the server sent with it: its comment and translate links show. */
public class FeedCardOpenedPostTest extends ScreenCase {
    @Test
    public void theOpenedPostShowsItsCommentLink() throws Exception {
        Activity home = HomeSignedIn.home(server.baseUrl(), "opened@demo.example.test");
        HomeSignedIn.card(home, "Summer party").run();
        NoteActivity note = Screens.launch(NoteActivity.class, Screens.nextStarted(home, 2000));
        ComposeView bar = note.findViewById(R.id.acknowledgement_bar);

        assertTrue(CardActionsTest.texts(bar).toString(), CardActionsTest.texts(bar).contains("Comments 0"));
        assertTrue(CardActionsTest.texts(bar).toString(), CardActionsTest.texts(bar).contains("See translation"));
    }
}
