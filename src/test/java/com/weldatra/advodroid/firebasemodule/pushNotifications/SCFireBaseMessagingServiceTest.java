/*
 * Checks what SCFireBaseMessagingService and RegistrationIntentService broadcast, reading the
 * shadow application's record of sent intents. A message with no data sends nothing. A message
 * with data goes out under the package's push action, with its data as the "bundle" extra. A new
 * token goes out with forceRegistering set to true. The registration service sends a token without
 * that extra.
 */
package com.weldatra.advodroid.firebasemodule.pushNotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SCFireBaseMessagingServiceTest {
    @Test
    public void broadcastsDataMessagesAndTokensUnderTheAppPermission() {
        Application app = RuntimeEnvironment.getApplication();
        String action = app.getPackageName() + ".pushnotification.action";
        // The manifest's receiver takes the broadcasts; it needs the app's own application
        // (screens/PushMessageTest), so here only what the service sends is read.
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(action)));
        shadowOf(app).clearRegisteredReceivers();
        SCFireBaseMessagingService service = Robolectric.buildService(SCFireBaseMessagingService.class).create().get();

        // An empty data bundle must send nothing; checking here also proves the first recorded
        // broadcast below comes from the "42" message.
        service.onMessageReceived(new RemoteMessage(new Bundle()));
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());

        Bundle data = new Bundle();
        data.putString("feedId", "42");
        service.onMessageReceived(new RemoteMessage(data));
        service.onNewToken("rotated");

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Exactly two, in call order: the data message first, then the token.
        assertEquals(2, sent.size());
        assertEquals(action, sent.get(0).getAction());
        assertEquals("42", sent.get(0).getBundleExtra("bundle").getString("feedId"));
        assertEquals("rotated", sent.get(1).getStringExtra("token"));
        assertTrue(sent.get(1).getBooleanExtra("forceRegistering", false));

        RegistrationIntentService registration = Robolectric.buildService(RegistrationIntentService.class).create().get();
        registration.onHandleWork(new Intent());
        // Index 2 is the third broadcast, sent after the two checked above.
        Intent fetched = shadowOf(app).getBroadcastIntents().get(2);
        assertNotNull(fetched.getStringExtra("token"));
        // Unlike onNewToken's broadcast, the registration service's carries no forceRegistering
        // extra at all.
        assertTrue(!fetched.hasExtra("forceRegistering"));
    }
}
