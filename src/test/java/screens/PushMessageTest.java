/*
 * Feeds a push message straight to the app's messaging service and checks that exactly one
 * notification carries the message text. It then fires the notification's content intent and
 * launches each started screen in turn. The last one must be the post's screen showing the post's
 * text.
 */
package screens;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.weldatra.advodroid.deeplinking.DeepLinkingSingleFeedItemActivity;
import com.weldatra.advodroid.firebasemodule.pushNotifications.SCFireBaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import routing.DeepLinkRequestFactory;
import routing.Route;
import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push message with a post's link shows a notification; its tap opens that post. */
public class PushMessageTest extends ScreenCase {
    @Test
    public void aMessageShowsANotificationWhoseTapOpensItsLink() throws Exception {
        HomeSignedIn.home(server.baseUrl(), "pushed@demo.example.test");
        Bundle data = new Bundle();
        // The link is the post route with id 103 appended. The alert value is the text the
        // notification must show.
        data.putString("sc_url", DeepLinkRequestFactory.buildUrl(Route.RouteType.POST, null) + "/103");
        data.putString("alert", "A question for you");
        // The service is built through Robolectric and its message handler is called directly,
        // with no messaging backend involved.
        Robolectric.buildService(SCFireBaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        Screens.idle();

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("A question for you", shadowOf(shown.get(0)).getContentText().toString());

        // Sending the pending intent starts the first screen, which is read from the application's
        // started activities.
        shown.get(0).contentIntent.send();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity screen = null;
        // the link handler, the link screen with its loading dialog, then the post
        for (int i = 0; i < 3 && next != null; i++) {
            // Each step launches the intent's class by name, lets it settle, and waits up to three
            // seconds for the next intent. After at most three steps, or once nothing more starts,
            // screen holds the last one launched.
            screen = Screens.launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            HomeSignedIn.settle();
            next = Screens.nextStarted(screen, 3000);
        }
        assertTrue(String.valueOf(screen), screen instanceof DeepLinkingSingleFeedItemActivity);
        assertTrue(Screens.visibleTexts(screen).toString(), Screens.visibleTexts(screen).contains("Which day suits the offsite?"));
    }
}
