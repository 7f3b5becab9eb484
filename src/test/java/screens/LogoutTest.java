/*
 * Drives sign-out end to end. signedIn seeds the server and the app's stored state, so the
 * launcher walks through to MainActivity. The test then opens the menu tab, clicks the Compose
 * sign-out row and confirms the dialog. It follows to the program list and checks that the stored
 * session is cleared, the program still shows without the signed-in sections, the server logged
 * the logout call and the old bearer token is refused. find and click walk the view tree to reach
 * Compose nodes, which are not child views.
 */
package screens;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.compose.ui.platform.AbstractComposeView;
import androidx.compose.ui.platform.EmittedNode;

import app.data.programs.ProgramRepository;
import app.injection.ProgramStatePreferences;
import app.state.AppStateStore;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.login.programlist.MultitenantProgamListActivity;
import com.weldatra.advodroid.model.ProgramResponse;

import java.util.List;

import json.JsonUtils;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Sign out from the settings menu: the server drops the session and the app returns to the program
 * list, where the program is no longer signed in to.
 */
public class LogoutTest extends ScreenCase {
    /**
     * One client makes both the setup calls and the final check on the old session, talking to the
     * test server directly rather than through the app.
     */
    private final OkHttpClient http = new OkHttpClient();

    @Test
    public void signOutFromTheMenuEndsTheSessionAndReturnsToSignIn() throws Exception {
        String session = signedIn();
        Activity screen = Screens.launch(LauncherActivity.class, new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class));
        // Each screen the launcher passes through starts the next one; the loop launches whatever
        // was started, and a step that starts nothing within ten seconds fails naming the screen
        // it stopped on.
        while (!(screen instanceof MainActivity)) {
            Intent next = Screens.nextStarted(screen, 10000);
            assertNotNull("stopped at " + screen.getClass().getName(), next);
            screen = Screens.launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        }

        // the menu tab (the last), its "Sign out" item and the confirmation
        AHBottomNavigation tabs = find(screen.getWindow().getDecorView(), AHBottomNavigation.class);
        // The menu tab is the bar's last item, so its position is the count minus one; with 4
        // items it is position 3.
        tabs.getViewAtPosition(tabs.getItemsCount() - 1).performClick();
        Screens.idle();
        click(screen, screen.getString(com.weldatra.dig.android.googleplay.R.string.signout_from_program));
        // getLatestDialog returns the most recently shown dialog, here the confirmation; it is
        // cast to the androidx AlertDialog, the class this file imports.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // the program list it opens (past a permission request): the program is there, no longer signed in to
        Intent next = ProgramMembers.started(screen, MultitenantProgamListActivity.class);
        assertNotNull("sign out did not open the program list", next);
        Activity list = Screens.launch(MultitenantProgamListActivity.class, next);
        // After sign-out the stored session id is the empty string.
        assertEquals("", ProgramStatePreferences.getSessionId());
        assertTrue(Screens.visibleTexts(list).toString(), ProgramMembers.await(() -> Screens.visibleTexts(list).contains("Demo Program")));
        List<String> texts = Screens.visibleTexts(list);
        // These headings belong to the list's signed-in state, so neither may appear.
        assertFalse(texts.toString(), texts.contains("Currently logged into") || texts.contains("Other options"));

        // The logout request can finish after the list appears, so the server's log is polled for
        // up to ten seconds, idling between checks so queued work can run.
        long end = System.currentTimeMillis() + 10000;
        while (!server.answered().contains("POST /api/v2/sessions/logout 200") && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            Screens.idle();
        }
        assertTrue(server.answered().toString(), server.answered().contains("POST /api/v2/sessions/logout 200"));
        // The old token is sent straight to app_startup; the server answers "session is missing"
        // because logout dropped that session.
        assertTrue(http.newCall(new Request.Builder().url(server.baseUrl() + "/api/v3/programs/1/app_startup")
                .header("Authorization", "Bearer " + session).build()).execute().body().string().contains("session is missing"));
    }

    /** A member signed up on the server, whose bootstrap, email lookup, session and program the app stored. */
    private String signedIn() throws Exception {
        // Signing up over HTTP puts the member on the server; the response's data object carries
        // the session id and profile id used below.
        JsonObject data = JsonParser.parseString(http.newCall(new Request.Builder()
                .url(server.baseUrl() + "/api/authentications/sign_up")
                .post(RequestBody.create("{\"email\":\"out@demo.example.test\",\"password\":\"secret1\",\"t_and_c\":\"true\",\"program\":\"1\"}",
                        MediaType.get("application/json"))).build()).execute().body().string())
                .getAsJsonObject().getAsJsonObject("data");
        String session = data.get("session_id").getAsString();
        AppStateStore.setProgramId("1");
        // "1demo" is the key the program's state is saved under below, so both places must use the
        // same string.
        AppStateStore.setCurrentProgramIdSlug("1demo");
        SignInSteps.bootstrapped(server);
        // The lookup is stored in the comma-joined form the email lookup leaves, so the launcher
        // finds the member's programs.
        AppStateStore.setProgramLookup("multitenant_landing,programs,out@demo.example.test");    // as the email lookup keeps it
        ProgramStatePreferences.setSessionId(session);
        ProgramStatePreferences.Companion.setProfileId(data.get("profile_id").getAsString());
        String programJson = http.newCall(new Request.Builder().url(server.baseUrl() + "/api/v2/programs/1")
                .header("Authorization", "Bearer " + session).build()).execute().body().string();
        ProgramRepository programs = new ProgramRepository(((WeldaTraApplication) RuntimeEnvironment.getApplication()).database);
        // The program read from the server is saved to the app's database and its state then set
        // to true under "1demo"; blockingAwait makes both writes finish before the launcher
        // starts.
        programs.saveProgramAsync(JsonUtils.fromJson(programJson, ProgramResponse.class).getPrograms().get(0)).blockingAwait();
        programs.updateProgramStateAsync("1demo", true).blockingAwait();
        return session;
    }

    /** Clicks the composable item showing the text (the clickable row that holds it). */
    private static void click(Activity screen, String text) {
        // With a text given, find returns the first Compose view whose emitted nodes include that
        // text.
        AbstractComposeView compose = find(screen.getWindow().getDecorView(), AbstractComposeView.class, text);
        assertNotNull("no item " + text, compose);
        // The nodes are walked in order, keeping the last one with a click handler; the walk stops
        // at the node with the text, so the click goes to the nearest clickable at or before it.
        // If the text never appears, the last clickable node in the view is used.
        EmittedNode clickable = null;
        for (EmittedNode node : compose.getEmitted()) {
            if (node.getOnClick() != null) {
                clickable = node;
            }
            if (text.equals(node.getText())) {
                break;
            }
        }
        clickable.click();
        Screens.idle();
    }

    /**
     * Without a text, the first view of the type in the tree matches.
     */
    private static <T> T find(View view, Class<T> type) {
        return find(view, type, null);
    }

    /**
     * Searches depth-first in child order and returns the first match. When a text is given, a
     * match must also be a Compose view that emits that text, so the type passed must be a Compose
     * view type.
     */
    private static <T> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || ((AbstractComposeView) view).getEmitted().stream().anyMatch(n -> text.equals(n.getText())))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
