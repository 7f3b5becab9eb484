package screens;

import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import app.injection.ProgramStatePreferences;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.activity.WelcomeActivity;
import com.weldatra.advodroid.login.authorization.AuthorizationActivity;
import com.weldatra.advodroid.model.ProgramResponse;

import java.util.Collections;
import java.util.Map;

import json.JsonUtils;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The program's web sign-in page returns to the program's home: the app keeps the session and goes on. */
public class WebSignOnTest extends ScreenCase {
    @Test
    public void theSignInReturnStoresTheSessionAndOpensTheProgram() throws Exception {
        OkHttpClient http = new OkHttpClient();
        // the page signs the member in on the server (its form posts what the app's sign-up does)
        JsonObject data = JsonParser.parseString(http.newCall(new Request.Builder()
                .url(server.baseUrl() + "/api/authentications/sign_up")
                .post(RequestBody.create("{\"email\":\"web@demo.example.test\",\"password\":\"secret1\",\"t_and_c\":\"true\",\"program\":\"1\"}",
                        MediaType.get("application/json"))).build()).execute().body().string())
                .getAsJsonObject().getAsJsonObject("data");
        String session = data.get("session_id").getAsString();
        String programJson = http.newCall(new Request.Builder().url(server.baseUrl() + "/api/v2/programs/1")
                .header("Authorization", "Bearer " + session).build()).execute().body().string();
        String program = JsonUtils.toJson(JsonUtils.fromJson(programJson, ProgramResponse.class).getPrograms().get(0));

        // the sign-in screen's web button opens the page (WelcomeActivity.createIntent's extras)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)
                .putExtra("url", server.baseUrl() + "/sign_in").putExtra("program_payload", program);
        WelcomeActivity screen = Screens.launch(WelcomeActivity.class, intent);
        WebView web = screen.findViewById(com.weldatra.dig.android.googleplay.R.id.webview);
        assertEquals(server.baseUrl() + "/sign_in", shadowOf(web).getLastLoadedUrl());

        // the server redirects to the program's home and sets its session cookie there
        String home = server.baseUrl();
        CookieManager.getInstance().setCookie(home, "JSESSIONID=" + session);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request(home));
        shadowOf(web).getWebViewClient().onPageStarted(web, home, null);

        Intent next = Screens.nextStarted(screen, 10000);
        assertNotNull("the sign-in return opened nothing", next);
        assertEquals(AuthorizationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(session, ProgramStatePreferences.getSessionId());
        assertEquals("sso", ProgramStatePreferences.Companion.getSessionType());

        // a phone without biometrics: no session guard prompt before the program
        ((ShadowBiometricManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class))).setCanAuthenticate(false);
        Intent main = Screens.nextStarted(Screens.launch(AuthorizationActivity.class, next), 10000);
        assertNotNull("authorization opened nothing", main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return true; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
