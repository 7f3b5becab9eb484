/*
 * Launches the launcher in a new Robolectric environment, with LauncherRouteTest's server running,
 * and checks that it starts the sign-in bootstrap and finishes itself.
 */
package start;

import android.content.Intent;

import com.weldatra.advodroid.activity.LauncherActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.weldatra.advodroid.login.LoginBootStrapActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** On a fresh install the launcher opens the sign-in bootstrap. */
public class FreshInstallRouteTest extends LauncherRouteTest {
    @Test
    public void freshInstallOpensTheSignInBootstrap() throws Exception {
        LauncherActivity launcher = Screens.launch(LauncherActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class));

        // Waits up to 5 s, idling the main looper, because the launcher may choose its route only
        // after background work.
        Intent next = Screens.nextStarted(launcher, 5000);

        assertNotNull("the launcher opened no screen", next);
        assertEquals(LoginBootStrapActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }
}
