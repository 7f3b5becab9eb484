package screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.deeplinking.DeeplinkHandler;
import com.weldatra.advodroid.login.multitenant.MultiTenantLoginActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.state.AppStateStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The links mailed for sign-in, opened as the system opens them: an unknown email-confirmation
 * token shows the error and goes back to the sign-in; the mailed token signs the member in.
 */
public class SignInLinkTest extends ScreenCase {

    @Test
    public void theMailedLinkSignsInAnUnknownTokenShowsTheError() throws Exception {
        SignInSteps.server = server;
        // the launcher's bootstrap step has run: it keeps the server's answer
        AppStateStore.setBootstrapJson(get("/api/v2/bootstrap/detect?app_identifier=com.weldatra.dig.android.googleplay"));
        String email = "linked@second.example.test";
        post("/api/authentications/sign_up", "{\"email\":\"" + email + "\",\"password\":\"secret1\",\"program\":\"2\",\"t_and_c\":\"true\"}");
        String token = server.mailedToken(email, "email_confirmation");
        assertNotNull(token);

        Activity authorization = open(link("email_confirmations", "unknown"));
        Intent back = SignInSteps.startedNext(authorization);
        assertEquals(MultiTenantLoginActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("confirmation link is invalid or was used", ShadowToast.getTextOfLatestToast());
        SignInSteps.leave(authorization);

        authorization = open(link("email_confirmations", token));
        SignInSteps.awaitDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Intent main = SignInSteps.startedNext(authorization);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    private String link(String kind, String token) {
        return server.baseUrl() + "/" + kind + "/" + token + "?program=2&program_slug=second&org_slug=demo-org";
    }

    /** Opens the link in the app, following the screens until the sign-in's authorization. */
    private Activity open(String link) throws Exception {
        Activity screen = SignInSteps.launch(DeeplinkHandler.class,
                new Intent(RuntimeEnvironment.getApplication(), DeeplinkHandler.class).setData(Uri.parse(link)));
        StringBuilder path = new StringBuilder("DeeplinkHandler");
        while (!screen.getClass().getSimpleName().equals("AuthorizationActivity")) {
            assertTrue("no authorization after " + path + "; requests " + server.answered(), path.length() < 400);
            Thread.sleep(600);    // the app takes the same link twice in 500 ms as one
            screen = SignInSteps.followLeaving(screen);
            path.append(" > ").append(screen.getClass().getSimpleName());
        }
        return screen;
    }

    private String get(String path) throws Exception {
        try (java.io.InputStream in = new URL(server.baseUrl() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private void post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }
}
