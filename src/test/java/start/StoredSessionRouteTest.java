package start;

import android.content.Intent;

import com.weldatra.advodroid.activity.LauncherActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.injection.ProgramStatePreferences;
import app.state.AppStateStore;

import com.weldatra.advodroid.activity.AssetsLoadingActivity;
import com.weldatra.advodroid.activity.MainActivity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** With a stored session, bootstrap and program, the launcher opens the program. */
public class StoredSessionRouteTest extends LauncherRouteTest {
    @Test
    public void storedSessionOpensTheProgram() throws Exception {
        // A member signed in before: a session, the stored bootstrap and the program they use.
        ProgramStatePreferences.setSessionId("session-1");
        AppStateStore.setBootstrapJson("{}");
        AppStateStore.setProgramId("demo");

        LauncherActivity launcher = Screens.launch(LauncherActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class));

        Intent next = Screens.nextStarted(launcher, 10000);

        assertNotNull("the launcher opened no screen", next);
        String screen = next.getComponent().getClassName();
        assertTrue("opened " + screen, screen.equals(AssetsLoadingActivity.class.getName())
                || screen.equals(MainActivity.class.getName()));
    }
}
