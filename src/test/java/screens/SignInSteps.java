package screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.weldatra.advodroid.deeplinking.DeeplinkHandler;
import com.weldatra.advodroid.login.multitenant.MultiTenantLoginActivity;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.state.AppStateStore;
import appserver.AppServer;
import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Follows the sign-in's screens as the system shows them, one after the other. */
final class SignInSteps {
    /** The server the screens talk to, named in a failure. */
    static AppServer server;

    private SignInSteps() {
    }

    private static final Map<Activity, ActivityController<? extends Activity>> SHOWN = new HashMap<>();

    /** Shows the screen as the system does (see Screens.launch), keeping it to pause it later. */
    static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        Screens.idle();
        SHOWN.put(controller.get(), controller);
        return controller.get();
    }

    /**
     * Starts the screen the activity (or, with a new task, the application) started next; the
     * activity goes to the background as the system sends it there.
     */
    static Activity follow(Activity from) throws Exception {
        Intent next = startedNext(from);
        if (!from.isFinishing()) {
            SHOWN.get(from).pause().stop();
        }
        return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** As follow, the activity going away when it has finished (its subscriptions with it). */
    static Activity followLeaving(Activity from) throws Exception {
        Intent next = startedNext(from);
        leave(from);
        return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** The screen goes to the background, or away when it has finished, as the system sends it. */
    static void leave(Activity screen) {
        ActivityController<? extends Activity> controller = SHOWN.remove(screen);
        if (screen.isFinishing()) {
            controller.pause().stop().destroy();
        } else {
            controller.pause().stop();
        }
    }

    /** The screen the activity (or, with a new task, the application) started next. */
    static Intent startedNext(Activity from) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            next = Screens.nextStarted(from, 50);
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        assertNotNull(from.getClass().getSimpleName() + " opened nothing; texts " + Screens.visibleTexts(from)
                + "; requests " + server.answered(), next);
        return next;
    }

    /** The dialog that asks the member something, once it shows (a progress dialog asks nothing). */
    static AlertDialog awaitDialog() throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            Screens.idle();
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            if (latest != null && latest.isShowing() && !(latest instanceof android.app.ProgressDialog)) {
                return latest;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog shows");
    }

    /** The fragment of the class once the screen shows it (after its flow has arrived). */
    static <T> T await(Activity activity, Class<T> fragmentClass) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            Screens.idle();
            for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) activity)
                    .getSupportFragmentManager().getFragments()) {
                if (fragmentClass.isInstance(f) && f.getView() != null) {
                    return fragmentClass.cast(f);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError(activity.getClass().getSimpleName() + " shows no " + fragmentClass.getSimpleName()
                + "; texts " + Screens.visibleTexts(activity));
    }

    /** The launcher's bootstrap step has run against the server: the app keeps its answer. */
    static void bootstrapped(AppServer appServer) throws Exception {
        server = appServer;
        AppStateStore.setBootstrapJson(call("/api/v2/bootstrap/detect?app_identifier=com.weldatra.dig.android.googleplay", null, null));
    }

    /** A mailed sign-in link of the kind (email_confirmations, password_resets, invites) for the program. */
    static String link(String kind, String token, String program, String slug) {
        return server.baseUrl() + "/" + kind + "/" + token + "?program=" + program + "&program_slug=" + slug + "&org_slug=demo-org";
    }

    /** Opens the link in the app, following the screens until the sign-in's authorization. */
    static Activity openLink(String link) throws Exception {
        Activity screen = launch(DeeplinkHandler.class,
                new Intent(RuntimeEnvironment.getApplication(), DeeplinkHandler.class).setData(Uri.parse(link)));
        StringBuilder path = new StringBuilder("DeeplinkHandler");
        while (!screen.getClass().getSimpleName().equals("AuthorizationActivity")) {
            assertTrue("no authorization after " + path + "; requests " + server.answered(), path.length() < 400);
            Thread.sleep(600);    // the app takes the same link twice in 500 ms as one
            screen = followLeaving(screen);
            path.append(" > ").append(screen.getClass().getSimpleName());
        }
        return screen;
    }

    /** The link of the kind with an unknown token opens, and goes back to the sign-in with the toast. */
    static void unknownTokenBackToSignIn(String kind, String program, String slug, String toast) throws Exception {
        Activity authorization = openLink(link(kind, "unknown", program, slug));
        Intent back = startedNext(authorization);
        assertEquals(MultiTenantLoginActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        leave(authorization);
    }

    /** The server's answer to a GET (no json) or POST, in the session when one is given. */
    static String call(String path, String json, String session) throws Exception {
        return call("POST", path, json, session);
    }

    static String call(String method, String path, String json, String session) throws Exception {
        okhttp3.Request.Builder request = new okhttp3.Request.Builder().url(server.baseUrl() + path);
        if (session != null) {
            request.header("Authorization", "Bearer " + session);
        }
        if (json != null) {
            request.method(method, okhttp3.RequestBody.create(json, okhttp3.MediaType.get("application/json")));
        }
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    /** Signs the member up on the server (the app keeps nothing of it); returns the session, null until the address is confirmed. */
    static String signUp(String email, String program) throws Exception {
        com.google.gson.JsonObject data = com.google.gson.JsonParser.parseString(call("/api/authentications/sign_up",
                "{\"email\":\"" + email + "\",\"password\":\"secret1\",\"program\":\"" + program + "\",\"t_and_c\":\"true\"}", null))
                .getAsJsonObject().getAsJsonObject("data");
        return data == null ? null : data.get("session_id").getAsString();
    }

    /** A member of the program that confirms addresses: signed up, the mailed token redeemed; returns the session. */
    static String confirmedMember(String email, String program) throws Exception {
        signUp(email, program);
        return com.google.gson.JsonParser.parseString(call("PUT", "/api/v1/authentications/email_confirmations/redeem",
                "{\"token\":\"" + server.mailedToken(email, "email_confirmation") + "\"}", null))
                .getAsJsonObject().getAsJsonObject("data").get("session_id").getAsString();
    }

    /** The app goes to the background with the screen in front, stays there a while, and comes back to it. */
    static void leaveAndReturn(Activity screen) {
        SHOWN.get(screen).pause().stop();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        SHOWN.get(screen).restart().resume();
        Screens.idle();
    }

    /** Back from the screen to the one under it, as the system goes back. */
    static void back(Activity screen, Activity under) {
        screen.onBackPressed();
        Screens.idle();
        leave(screen);
        SHOWN.get(under).restart().resume();
        Screens.idle();
    }

    /** The screen of the class that the application started (as the system starts a new task), or null within the time. */
    static Intent startedByApp(Class<? extends Activity> screen, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Screens.idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
            Thread.sleep(next == null ? 50 : 0);
        }
        return null;
    }
}
