package screens;

import com.weldatra.advodroid.WeldaTraApplication;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.LauncherRouteTest;
import start.ServerSettings;

/**
 * A screen as the app opens it: the app's own application and component, the server replacement
 * running. Each screen test runs in a new process (the build's start execution), as the routes do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WeldaTraApplication.class, shadows = ServerSettings.ShadowServerResources.class)
public abstract class ScreenCase extends LauncherRouteTest {
}
