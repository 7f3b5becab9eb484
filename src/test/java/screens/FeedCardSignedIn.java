/*
 * Signs a member up on the server over HTTP and writes the session, program and membership state a
 * sign-in writes into the app's stores and local database. Screens launched afterwards therefore
 * start signed in. signIn sends each request through call; read wraps call and turns any failure
 * into an empty string; await polls a condition while idling the main looper. Unlike HomeSignedIn,
 * nothing here holds a session, so every call is given one explicitly.
 */
package screens;

import app.injection.ProgramStatePreferences;
import app.state.AppStateStore;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.model.ProgramResponse;

import app.data.programs.ProgramRepository;
import appserver.AppServer;
import json.JsonUtils;

import org.robolectric.RuntimeEnvironment;

import start.Screens;

/** The feed cards' tests: a member signed up through the server, left signed in as a sign-in leaves them. */
final class FeedCardSignedIn {
    private FeedCardSignedIn() {
    }

    /** Signs a new member in to program 1; returns the session id. */
    static String signIn(AppServer server, String email) throws Exception {
        // The email is placed into the JSON text as is, so it must contain no quote or backslash.
        JsonObject data = JsonParser.parseString(call(server, "/api/authentications/sign_up", null,
                "{\"email\":\"" + email + "\",\"password\":\"secret1\",\"t_and_c\":\"true\",\"program\":\"1\"}"))
                .getAsJsonObject().getAsJsonObject("data");
        String session = data.get("session_id").getAsString();
        AppStateStore.setProgramId("1");
        AppStateStore.setCurrentProgramIdSlug("1demo");
        ProgramStatePreferences.setSessionId(session);
        AppStateStore.setBootstrapJson("{}");
        ProgramStatePreferences.Companion.setProfileId(data.get("profile_id").getAsString());
        // The membership id exists only after sign-up, so it is read from the startup call made in
        // the new session.
        ProgramStatePreferences.Companion.setProgramMembershipIdValue(JsonParser.parseString(call(server, "/api/v3/programs/1/app_startup", session, null))
                .getAsJsonObject().getAsJsonObject("program_membership").get("id").getAsString());
        ProgramResponse programs = JsonUtils.fromJson(call(server, "/api/v2/programs/1", session, null), ProgramResponse.class);
        ProgramRepository repository = new ProgramRepository(((WeldaTraApplication) RuntimeEnvironment.getApplication()).database);
        // blockingAwait returns only after each database write completes, so a screen launched
        // next reads the saved program.
        repository.saveProgramAsync(programs.getPrograms().get(0)).blockingAwait();
        repository.updateProgramStateAsync("1demo", true).blockingAwait();
        return session;
    }

    /** Runs the main looper until the condition holds or five seconds pass. */
    static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // At most 50 checks 100 ms apart, about five seconds plus idle time. On timeout it returns
        // quietly, so callers assert the condition again.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            Screens.idle();
        }
    }

    /** What the server sends for the path, or "" when it can't be read. */
    static String read(AppServer server, String path, String session) {
        try {
            return call(server, path, session, null);
        } catch (Exception e) {
            // Any exception, a failed connection included, gives "", so a contains check on the
            // result fails instead of throwing.
            return "";
        }
    }

    /**
     * Sends a GET when json is null and a POST with that JSON body otherwise, and adds the Bearer
     * header only for a non-null session. The body is read in full before try-with-resources
     * closes the response; each call builds its own OkHttpClient.
     */
    static String call(AppServer server, String path, String session, String json) throws Exception {
        okhttp3.Request.Builder request = new okhttp3.Request.Builder().url(server.baseUrl() + path);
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
}
