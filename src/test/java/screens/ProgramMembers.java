package screens;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.model.ProgramResponse;

import org.robolectric.RuntimeEnvironment;

import app.data.programs.ProgramRepository;
import app.injection.ProgramStatePreferences;
import app.state.AppStateStore;
import appserver.AppServer;
import json.JsonUtils;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import start.Screens;

/** A member signed in to programs of the server replacement, kept as the app keeps a sign-in. */
final class ProgramMembers {
    private ProgramMembers() {
    }

    /**
     * Signs the member in to the program on the server (signing them up the first time) and keeps
     * the session, the program and its stored state as the app's sign-in does; the program becomes
     * the current one. Returns the session.
     */
    static String signIn(AppServer server, String email, String password, String programId, String slug) throws Exception {
        OkHttpClient http = new OkHttpClient();
        String body = "{\"email\":\"" + email + "\",\"password\":\"" + password + "\",\"t_and_c\":\"true\",\"program\":\"" + programId + "\"}";
        JsonObject data = JsonParser.parseString(http.newCall(new Request.Builder()
                .url(server.baseUrl() + "/api/authentications/sign_up")
                .post(RequestBody.create(body, MediaType.get("application/json"))).build())
                .execute().body().string()).getAsJsonObject().getAsJsonObject("data");
        String session = data.get("session_id").getAsString();

        AppStateStore.setProgramId(programId);
        AppStateStore.setCurrentProgramIdSlug(programId + slug);
        AppStateStore.setBootstrapJson("{}");
        ProgramStatePreferences.setSessionId(session);
        ProgramStatePreferences.Companion.setProfileId(data.get("profile_id").getAsString());

        String programJson = http.newCall(new Request.Builder().url(server.baseUrl() + "/api/v2/programs/" + programId)
                .header("Authorization", "Bearer " + session).build()).execute().body().string();
        ProgramRepository programs = new ProgramRepository(((WeldaTraApplication) RuntimeEnvironment.getApplication()).database);
        programs.saveProgramAsync(JsonUtils.fromJson(programJson, ProgramResponse.class).getPrograms().get(0)).blockingAwait();
        programs.updateProgramStateAsync(programId + slug, true).blockingAwait();
        return session;
    }

    /** The next screen started of the given class, skipping the others; null when none came. */
    static Intent started(Activity from, Class<? extends Activity> screen) throws InterruptedException {
        for (Intent next = Screens.nextStarted(from, 10000); next != null; next = Screens.nextStarted(from, 2000)) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
        }
        return null;
    }

    /** Lets the main thread and the server's answers run until the condition holds, or ten seconds pass. */
    static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            Screens.idle();
        }
        return condition.getAsBoolean();
    }
}
