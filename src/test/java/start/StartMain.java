package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import appserver.AppServer;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.activity.LauncherActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Starts the program as the phone would: the app's server replacement runs on a free port, the
 * app's server settings point at it, the application named in the manifest is created, and the
 * launcher is opened. Each screen the launcher leads to is opened in turn; the one the start
 * settles on is printed with its visible texts. Run with
 * {@code mvn -B -ntp test-compile surefire:test@start -Dstart.tests=start/StartMain}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WeldaTraApplication.class, shadows = ServerSettings.ShadowServerResources.class)
public class StartMain {
    private static final int MAX_SCREENS = 5;

    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start(0);
        ServerSettings.pointAt(server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        ServerSettings.clear();
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        ApplicationInfo info = application.getPackageManager()
                .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
        System.out.println("server:      " + server.baseUrl());
        System.out.println("manifest:    application " + info.className);
        System.out.println("application: " + application.getClass().getName());

        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        if (launch == null) {
            launch = new Intent(application, LauncherActivity.class);
        }
        Class<? extends Activity> screenClass = LauncherActivity.class;
        Activity screen = Screens.launch(screenClass, launch);
        System.out.println("opened:      " + screenClass.getName());
        for (int i = 0; i < MAX_SCREENS; i++) {
            Intent next = Screens.nextStarted(screen, 5000);
            if (next == null || next.getComponent() == null) {
                break;
            }
            screenClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Screens.launch(screenClass, next);
            System.out.println("opened:      " + screenClass.getName());
        }
        System.out.println("screen:      " + screen.getClass().getName());
        for (String text : Screens.visibleTexts(screen)) {
            System.out.println("  text:      " + text);
        }
        for (String request : server.answered()) {
            System.out.println("  answered:  " + request);
        }
        Robolectric.flushForegroundThreadScheduler();
    }
}
