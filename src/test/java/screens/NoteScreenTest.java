package screens;

import android.app.Activity;

import com.weldatra.advodroid.note.NoteActivity;

import org.junit.Test;

import start.Screens;

import static org.junit.Assert.assertTrue;

/** A note opened from its home feed card shows its text, through the binding the app's mapper makes for its layout. */
public class NoteScreenTest extends ScreenCase {
    @Test
    public void aNoteOpensWithItsText() throws Exception {
        Activity home = HomeSignedIn.home(server.baseUrl(), "reader@demo.example.test");
        Activity screen = HomeSignedIn.opened(home, "Summer party");

        assertTrue(String.valueOf(screen), screen instanceof NoteActivity);
        assertTrue(Screens.visibleTexts(screen).toString(), Screens.visibleTexts(screen).contains("Friday at five."));
    }
}
