/*
 * Builds the authorization screen through Robolectric's controller and checks that its
 * registration on the default EventBus follows the lifecycle: registered after setup, not
 * registered after pause, registered again after resume.
 */
package screens;

import android.content.Intent;

import com.weldatra.advodroid.login.authorization.AuthorizationActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A screen is registered for events once while in front, and again after a pause. */
public class EventRegistrationTest extends ScreenCase {
    @Test
    public void theAuthorizationScreenRegistersOnceEachTimeItResumes() {
        // setup runs create, start and resume, so the screen is in front when it is first checked.
        ActivityController<AuthorizationActivity> controller = Robolectric.buildActivity(AuthorizationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuthorizationActivity.class)).setup();
        AuthorizationActivity screen = controller.get();
        assertTrue(EventBus.getDefault().isRegistered(screen));

        controller.pause();
        assertFalse(EventBus.getDefault().isRegistered(screen));
        // Resuming from the paused state must register the same screen instance again.
        controller.resume();
        assertTrue(EventBus.getDefault().isRegistered(screen));
    }
}
