package app.jobs;

import android.os.Looper;

import app.injection.ProgramStatePreferences;
import app.state.AppStateStore;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import app.di.DatabaseModule;
import app.feed2.FeedHelper;
import app.di.DatabaseModuleDatabaseFactory;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.dataprovider.ApplicationDataBase;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import java.util.concurrent.Callable;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import clients.ClientCase;
import queue.JobManager;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * A signed-in member's jobs against the server replacement, on the application object that the
 * client cases make over the test's plain application, so a job's run injects itself through the
 * app component as in the program, and jobs run on the app's job queue.
 */
public abstract class JobCase extends ClientCase {
    protected final JobManager jobs = new JobManager();
    /** What the app's event bus carried while the test ran. */
    protected final java.util.List<Object> events = new java.util.concurrent.CopyOnWriteArrayList<>();
    protected String session;
    protected String profile;

    @Before
    public void signIn() throws Exception {
        JsonObject data = JsonParser.parseString(send("POST", "/api/authentications/sign_up",
                "{\"email\":\"m" + System.nanoTime() + "@example.test\",\"password\":\"secret1\",\"program\":\"1\","
                        + "\"t_and_c\":\"true\"}")).getAsJsonObject().getAsJsonObject("data");
        session = data.get("session_id").getAsString();
        profile = data.get("profile_id").getAsString();
        ProgramStatePreferences.setSessionId(session);
        ProgramStatePreferences.Companion.setProfileId(profile);
        AppStateStore.setProgramId("1");
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
        if (database != null) {
            database.close();
            database = null;
        }
    }

    /** The body the server answers to the member's request. */
    protected String send(String method, String path, String json) throws java.io.IOException {
        Request.Builder request = new Request.Builder().url(server.baseUrl() + path);
        if (session != null) {
            request.header("Authorization", "Bearer " + session);
        }
        request.method(method, json == null ? null : RequestBody.create(json, MediaType.get("application/json")));
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    /** The content item as the server serves it to the member. */
    protected String item(String id) throws java.io.IOException {
        return send("GET", "/api/v3/programs/1/contents/" + id, null);
    }

    /** The first event of the type the bus carried, or null. */
    protected <T> T event(Class<T> type) {
        for (Object event : events) {
            if (type.isInstance(event)) {
                return type.cast(event);
            }
        }
        return null;
    }

    private static ApplicationDataBase database;
    private static final ExecutorService READER = Executors.newSingleThreadExecutor();

    /** The app's database, as the app component opens it. */
    protected static ApplicationDataBase database() {
        if (database == null) {
            database = DatabaseModuleDatabaseFactory.provideApplicationDataBase(new DatabaseModule(),
                    RuntimeEnvironment.getApplication());
        }
        return database;
    }

    /** Stores the item in the app's feed table, as a loaded feed page does. */
    protected static void store(Feed feed) throws InterruptedException {
        FeedHelper.INSTANCE.initFeed(feed, false, "news", null, "1");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, next) -> database().getFeedRepository().insertListSuspend(List.of(feed), next));
    }

    /** The item as the app's feed table holds it, or null. */
    protected static Feed stored(String feedItemId) throws Exception {
        List<Feed> rows = offMain(() -> database().getFeedRepository().getFeeds(feedItemId));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** What the database work gives, done off the main thread as the app does it. */
    protected static <T> T offMain(Callable<T> work) throws Exception {
        return READER.submit(work).get();
    }

    /** Runs the main thread's tasks until the condition holds (at most ten seconds). */
    protected static void until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(10);
        }
        fail("not reached in time; answered " + server.answered());
    }
}
