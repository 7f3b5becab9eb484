package start;

import appserver.AppServer;

import com.weldatra.advodroid.WeldaTraApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Where the launcher sends the member, with the app's server replacement running. Each route is a
 * class of its own, run in a new process (the build's start execution).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WeldaTraApplication.class, shadows = ServerSettings.ShadowServerResources.class)
public abstract class LauncherRouteTest {
    protected AppServer server;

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
}
