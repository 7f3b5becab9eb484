package start;

import android.content.Intent;

import appserver.AppServer;

import app.injection.ProgramStatePreferences;
import app.state.AppStateStore;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.activity.AssetsLoadingActivity;
import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.login.LoginBootStrapActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Where the launcher sends the member: sign-in on a fresh install, the program with a session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WeldaTraApplication.class, shadows = ServerSettings.ShadowServerResources.class)
public class LauncherRouteTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0);
        ServerSettings.pointAt(server.baseUrl());
    }

    @After
    public void stopServer() {
        ServerSettings.clear();
        server.stop();
    }

    @Test
    public void freshInstallOpensTheSignInBootstrap() throws Exception {
        LauncherActivity launcher = Screens.launch(LauncherActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class));

        Intent next = Screens.nextStarted(launcher, 5000);

        assertNotNull("the launcher opened no screen", next);
        assertEquals(LoginBootStrapActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void storedSessionOpensTheProgram() throws Exception {
        // A member signed in before: a session, the stored bootstrap and the program they use.
        ProgramStatePreferences.setSessionId("session-1");
        AppStateStore.setBootstrapJson("{}");
        AppStateStore.setProgramId("member-1");

        LauncherActivity launcher = Screens.launch(LauncherActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class));

        Intent next = Screens.nextStarted(launcher, 10000);

        assertNotNull("the launcher opened no screen", next);
        String screen = next.getComponent().getClassName();
        assertTrue("opened " + screen, screen.equals(AssetsLoadingActivity.class.getName())
                || screen.equals(MainActivity.class.getName()));
    }
}
