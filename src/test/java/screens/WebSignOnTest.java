package screens;

import android.app.Activity;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import app.auth.screens.SsoFragment;
import app.injection.ProgramStatePreferences;
import app.state.AppStateStore;
import app.ui.login.MultitenantLoginFragment;

import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.activity.WelcomeActivity;
import com.weldatra.advodroid.login.authorization.AuthorizationActivity;
import com.weldatra.advodroid.login.multitenant.MultiTenantLoginActivity;

import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A member of a program that signs in on the web: the sign-in's step opens the program's page, which
 * returns to the program's onboarding; the app keeps the session and goes on.
 */
public class WebSignOnTest extends ScreenCase {
    @Test
    public void theSignInReturnStoresTheSessionAndOpensTheProgram() throws Exception {
        // from the email lookup, through the program list and the program's assets, to its sign-in step
        SignInSteps.server = server;
        AppStateStore.setBootstrapJson("{}");
        MultiTenantLoginActivity lookup = SignInSteps.launch(MultiTenantLoginActivity.class,
                MultiTenantLoginActivity.createIntent(RuntimeEnvironment.getApplication(), "default", ""));
        MultitenantLoginFragment landing = SignInSteps.await(lookup, MultitenantLoginFragment.class);
        landing.binding.inputField.setText("web@web.example.test");
        landing.binding.primaryButton.performClick();
        Activity signIn = SignInSteps.follow(SignInSteps.follow(SignInSteps.follow(lookup)));
        SsoFragment step = SignInSteps.await(signIn, SsoFragment.class);

        // its button opens the program's sign-in page
        step.binding.submitButton.performClick();
        Intent intent = SignInSteps.startedNext(signIn);
        assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
        WelcomeActivity screen = Screens.launch(WelcomeActivity.class, intent);
        WebView web = screen.findViewById(com.weldatra.dig.android.googleplay.R.id.webview);
        String page = server.baseUrl() + "/programs/3/sign_in";
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        // the page's form, posted as the web view posts it: a password too short to sign up with shows the
        // page again with the server's message; a good one signs the member in on the server, which
        // redirects to the program's onboarding and sets its session cookie for the whole site
        OkHttpClient http = new OkHttpClient.Builder().followRedirects(false).build();
        String html = http.newCall(new Request.Builder().url(page).build()).execute().body().string();
        Response refused = post(http, page, html, "short");
        assertEquals(400, refused.code());
        assertTrue(refused.body().string().contains("The password is too short"));
        Response posted = post(http, page, html, "secret1");
        assertEquals(302, posted.code());
        String cookie = posted.header("Set-Cookie");
        assertTrue(cookie, cookie.endsWith("; Path=/"));
        String session = cookie.substring(cookie.indexOf('=') + 1, cookie.indexOf(';'));
        // the address as the web view reports it, which the server answers
        String home = HttpUrl.get(page).resolve(posted.header("Location")).toString();
        assertEquals(server.baseUrl() + "/programs/3/onboarding", home);
        assertTrue(http.newCall(new Request.Builder().url(home).header("Cookie", "JSESSIONID=" + session).build()).execute()
                .body().string().contains("Signed in as web@web.example.test"));

        // the web view keeps the cookie and follows the redirect
        CookieManager.getInstance().setCookie(home, cookie);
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

    /** Posts the page's form with its hidden fields, the member's address and the password. */
    private static Response post(OkHttpClient http, String page, String html, String password) throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("email", "web@web.example.test").add("password", password);
        Matcher hidden = Pattern.compile("type=\"hidden\" name=\"([^\"]+)\" value=\"([^\"]*)\"").matcher(html);
        while (hidden.find()) {
            form.add(hidden.group(1), hidden.group(2));
        }
        Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(html);
        assertTrue(action.find());
        return http.newCall(new Request.Builder().url(HttpUrl.get(page).resolve(action.group(1))).post(form.build()).build()).execute();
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
