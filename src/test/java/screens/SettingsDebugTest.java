package screens;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.injection.ProgramStatePreferences;

import com.weldatra.advodroid.util.debug.DebugSettingsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The debug settings (no screen of the app opens them): log recording writes the app's log, its lines through the logging facade too, to the file the screen shares. */
public class SettingsDebugTest extends ScreenCase {
    @Test
    public void logRecordingWritesTheLogFileThatIsShared() throws Exception {
        Activity home = HomeSignedIn.home(server.baseUrl(), "debuglog@demo.example.test");
        Activity debug = Screens.launch(DebugSettingsActivity.class, new Intent(RuntimeEnvironment.getApplication(), DebugSettingsActivity.class));
        ProfileMenu.toggle(debug, "Log recording enabled");
        assertTrue(ProgramStatePreferences.getBooleanPreference("log_recording_enabled"));
        // The poll's answer job logs its success through the logging facade.
        Activity poll = AssistantSearchTest.open(home, "sc://polls/m2");
        for (String option : new String[] {"Salad", "Send"}) {
            ArrayList<View> found = new ArrayList<>();
            poll.getWindow().getDecorView().findViewsWithText(found, option, View.FIND_VIEWS_WITH_TEXT);
            found.get(0).performClick();
            HomeSignedIn.settle();
        }

        ProfileMenu.click(debug.getWindow().getDecorView(), "Share log file");
        Intent send = Screens.nextStarted(debug, 5000).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new String(Files.readAllBytes(new File(shared.getPath()).toPath())).contains("D request success"));
    }
}
