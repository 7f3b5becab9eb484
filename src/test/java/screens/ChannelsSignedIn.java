/*
 * Puts the app into the state a real sign-in leaves. It signs a new member up over HTTP and stores
 * the session, program and profile in the app's preferences and state store. It then fetches
 * program 1 and saves it to the app database. call is the blocking HTTP helper that both requests
 * use.
 */
package screens;

import app.data.programs.ProgramRepository;
import app.injection.ProgramStatePreferences;
import app.state.AppStateStore;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.model.ProgramResponse;

import json.JsonUtils;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.RuntimeEnvironment;

/**
 * The signed-in state of the posts and channels tests, as a sign-in leaves it: a member signed
 * up through the server, the session and program set and the program stored.
 */
final class ChannelsSignedIn {
    private ChannelsSignedIn() {
    }

    /** Signs a new member up to program 1; returns the session id. */
    static String signIn(String baseUrl, String email) throws Exception {
        // Signs up with a fixed password and accepted terms; the response's data object carries
        // both the session id and the profile id.
        JsonObject data = JsonParser.parseString(call(new Request.Builder().url(baseUrl + "/api/authentications/sign_up")
                .post(RequestBody.create("{\"email\":\"" + email + "\",\"password\":\"secret1\",\"t_and_c\":\"true\",\"program\":\"1\"}",
                        MediaType.get("application/json"))).build())).getAsJsonObject().getAsJsonObject("data");
        String session = data.get("session_id").getAsString();
        AppStateStore.setProgramId("1");
        AppStateStore.setCurrentProgramIdSlug("1demo");
        ProgramStatePreferences.setSessionId(session);
        AppStateStore.setBootstrapJson("{}");
        ProgramStatePreferences.Companion.setProfileId(data.get("profile_id").getAsString());
        // Program 1 is fetched with the new session as a bearer token.
        ProgramResponse program = JsonUtils.fromJson(call(new Request.Builder().url(baseUrl + "/api/v2/programs/1")
                .header("Authorization", "Bearer " + session).build()), ProgramResponse.class);
        ProgramRepository repository = new ProgramRepository(((WeldaTraApplication) RuntimeEnvironment.getApplication()).database);
        // blockingAwait makes both database writes finish before returning, so a screen launched
        // next finds the stored program.
        repository.saveProgramAsync(program.getPrograms().get(0)).blockingAwait();
        repository.updateProgramStateAsync("1demo", true).blockingAwait();
        return session;
    }

    static String call(Request request) throws Exception {
        // try-with-resources closes the response, after its body has been read whole as a string.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }
}
