package screens;

import android.app.Activity;
import android.content.Intent;

import app.data.programs.ProgramRepository;
import app.injection.ProgramStatePreferences;
import app.state.AppStateStore;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.model.ProgramResponse;

import json.JsonUtils;

import org.robolectric.RuntimeEnvironment;

import start.Screens;

/** A member signed up on the server replacement, signed in as a sign-in leaves it, and the screen the launcher opens. */
final class HomeSignedIn {
    private HomeSignedIn() {
    }

    static String session;

    static String call(String url, String json) throws Exception {
        okhttp3.Request.Builder request = new okhttp3.Request.Builder().url(url);
        if (session != null) {
            request.header("Authorization", "Bearer " + session);
        }
        if (json != null) {
            request.post(okhttp3.RequestBody.create(json, okhttp3.MediaType.get("application/json")));
        }
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    /** Signs a member up on the server; later calls go in their session. */
    static JsonObject signUp(String baseUrl, String email) throws Exception {
        session = null;
        JsonObject data = JsonParser.parseString(call(baseUrl + "/api/authentications/sign_up",
                "{\"email\":\"" + email + "\",\"password\":\"secret1\",\"t_and_c\":\"true\",\"program\":\"1\"}"))
                .getAsJsonObject().getAsJsonObject("data");
        session = data.get("session_id").getAsString();
        return data;
    }

    /** Signs up, stores the session and program as a sign-in does, and follows the launcher to the screen it settles on. */
    static Activity home(String baseUrl, String email) throws Exception {
        JsonObject data = signUp(baseUrl, email);
        AppStateStore.setProgramId("1");
        AppStateStore.setCurrentProgramIdSlug("1demo");
        ProgramStatePreferences.setSessionId(session);
        AppStateStore.setBootstrapJson("{}");
        ProgramStatePreferences.Companion.setProfileId(data.get("profile_id").getAsString());
        ProgramResponse programs = JsonUtils.fromJson(call(baseUrl + "/api/v2/programs/1", null), ProgramResponse.class);
        ProgramRepository repository = new ProgramRepository(((WeldaTraApplication) RuntimeEnvironment.getApplication()).database);
        repository.saveProgramAsync(programs.getPrograms().get(0)).blockingAwait();
        repository.updateProgramStateAsync("1demo", true).blockingAwait();
        return open();
    }

    /** Opens the launcher for the stored session and program and follows it to the screen it settles on. */
    static Activity open() throws Exception {
        Activity screen = Screens.launch(LauncherActivity.class, new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class));
        for (int i = 0; i < 8; i++) {
            Intent next = Screens.nextStarted(screen, 5000);
            if (next == null || next.getComponent() == null) {
                break;
            }
            screen = Screens.launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        }
        settle();
        return screen;
    }

    /** Lets the background work and the main thread's queue run for a while. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            Screens.idle();
        }
    }

    /** The home tab's feed screen. */
    static ixretra.FeedsFragment feeds(Activity screen) {
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof ixretra.FeedsFragment) {
                return (ixretra.FeedsFragment) f;
            }
        }
        return null;
    }

    /** The tap handler of the feed card that shows the title, on the selected filter's list. */
    static Runnable card(Activity screen, String title) {
        ixretra.FeedsFragment feeds = feeds(screen);
        android.view.ViewGroup list = feeds.adapter.getItem(feeds.binding.viewPager.getCurrentItem()).getView()
                .findViewById(com.weldatra.dig.android.googleplay.R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            for (androidx.compose.ui.platform.EmittedNode node : ((androidx.compose.ui.platform.AbstractComposeView) list.getChildAt(i)).getEmitted()) {
                if (title.equals(node.getText()) && node.getOnClick() != null) {
                    return () -> node.getOnClick().invoke();
                }
            }
        }
        return null;
    }

    /** Taps the card that shows the title and opens the screen its tap starts. */
    static Activity opened(Activity screen, String title) throws Exception {
        card(screen, title).run();
        Intent next = Screens.nextStarted(screen, 2000);
        return Screens.launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** What the feed card that shows the title emitted; empty when no card shows it. */
    static java.util.List<androidx.compose.ui.platform.EmittedNode> cardNodes(Activity screen, String title) {
        ixretra.FeedsFragment feeds = feeds(screen);
        android.view.ViewGroup list = feeds.adapter.getItem(feeds.binding.viewPager.getCurrentItem()).getView()
                .findViewById(com.weldatra.dig.android.googleplay.R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            java.util.List<androidx.compose.ui.platform.EmittedNode> nodes =
                    ((androidx.compose.ui.platform.AbstractComposeView) list.getChildAt(i)).getEmitted();
            if (nodes.stream().anyMatch(node -> title.equals(node.getText()))) {
                return nodes;
            }
        }
        return java.util.List.of();
    }

    /** The node with the text on the feed card that shows the title. */
    static androidx.compose.ui.platform.EmittedNode cardNode(Activity screen, String title, String text) {
        return cardNodes(screen, title).stream().filter(node -> text.equals(node.getText())).findFirst().orElse(null);
    }

    /** Posts a note through the server, published at once, under the filter type. */
    static void post(String baseUrl, String title, String filterType) throws Exception {
        call(baseUrl + "/api/v2/submissions", "{\"title\":\"" + title + "\",\"content_type\":\"note\",\"filter_type\":\"" + filterType + "\"}");
    }
}
