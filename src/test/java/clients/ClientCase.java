package clients;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import api.ApiError;
import api.ApiErrorCallback;
import api.ServiceInfoManager;
import app.di.DatabaseModule;
import app.di.DatabaseModuleDatabaseFactory;
import app.di.NetworkModule;
import app.injection.ProgramStatePreferences;
import appserver.AppServer;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.AuthenticationResponse;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import start.ServerSettings;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * A client as the app's modules build it (NetworkModule on a ServiceInfoManager over the app
 * database), pointed at the server replacement. The preference stores the clients read are those
 * of the application object, here one made over the test's plain application (its onCreate never runs).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ServerSettings.ShadowServerResources.class)
public abstract class ClientCase {
    protected static AppServer server;
    protected final NetworkModule network = new NetworkModule();
    protected ServiceInfoManager info;
    private androidx.room.RoomDatabase database;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start(0);
        ServerSettings.pointAt(server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        ServerSettings.clear();
        server.stop();
    }

    @Before
    public void buildClients() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(new WeldaTraApplication(), context);
        com.weldatra.advodroid.dataprovider.ApplicationDataBase db =
                DatabaseModuleDatabaseFactory.provideApplicationDataBase(new DatabaseModule(), context);
        database = db;
        info = new ServiceInfoManager(context, new app.cache.ProgramRepository(), new app.data.programs.ProgramRepository(db));
    }

    @After
    public void dropApplication() {
        database.close();
        WeldaTraApplication.instance = null;
    }

    /** Starts the call with a listener and an error callback and waits for what reaches them. */
    @SuppressWarnings("unchecked")
    protected static <T> T await(Consumer<Reply> call) throws InterruptedException {
        Reply reply = new Reply();
        call.accept(reply);
        for (int i = 0; i < 1000 && reply.value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Object value = reply.value.get();
        if (value == null || value instanceof Throwable) {
            fail(value == null ? "no reply" : value instanceof ApiError
                    ? "error " + ((ApiError) value).getCode() + ": " + ((ApiError) value).getMessage() : value.toString());
        }
        return (T) value;
    }

    /** The status of the error the call ends in. */
    protected static int errorOf(Consumer<Reply> call) throws InterruptedException {
        Reply reply = new Reply();
        call.accept(reply);
        for (int i = 0; i < 1000 && reply.value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return reply.value.get() instanceof ApiError ? ((ApiError) reply.value.get()).getCode() : 0;
    }

    /** Signs a new member up through the app's AuthApi and keeps the session where the clients read it. */
    protected AuthenticationResponse signIn(String email) throws InterruptedException {
        AuthenticationResponse response = await(r -> network.provideApiServiceC(info).signUp("1", "1", email,
                "secret1", true, "authentications/sign_up", r::set, r.errors));
        ProgramStatePreferences.setSessionId(response.getData().getSessionId());
        ProgramStatePreferences.Companion.setProfileId(response.getData().getProfileId());
        app.state.AppStateStore.setProgramId("1");
        return response;
    }

    /** The body the server serves at the path to the session, as a client would read it. */
    protected static String served(String path, String session) throws java.io.IOException {
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.baseUrl() + path).header("Authorization", "Bearer " + session).build()).execute()) {
            return response.body().string();
        }
    }

    protected static final class Reply {
        final AtomicReference<Object> value = new AtomicReference<>();
        final ApiErrorCallback errors = new ApiErrorCallback() {
            @Override
            public void onError(ApiError error) {
                value.set(error);
            }
        };

        void set(Object response) {
            value.set(response);
        }
    }
}
