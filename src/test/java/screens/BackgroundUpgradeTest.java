package screens;

import android.content.Context;
import android.content.SharedPreferences;

import com.weldatra.advodroid.DaggerWeldaTraApplication_HiltComponents_SingletonC;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.upgrade.UpgradeHandler;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * A start after an update from an older version runs the migrations from that version on, once:
 * the oldest one keeps the login colours and clears the program state, and the next start leaves
 * the state alone.
 */
@Config(application = BackgroundUpgradeTest.UpdatedApplication.class)
public class BackgroundUpgradeTest extends ScreenCase {
    /** The application as the update finds it: the older version's stored code and state. */
    public static class UpdatedApplication extends WeldaTraApplication {
        @Override
        public void onCreate() {
            getSharedPreferences("version_prefs", MODE_PRIVATE).edit().putInt("version", 40200).commit();
            getSharedPreferences("SCSTATE", MODE_PRIVATE).edit().putString("login_primary_color", "#123456").commit();
            super.onCreate();
        }

        @Override
        protected Object createComponent() {
            return DaggerWeldaTraApplication_HiltComponents_SingletonC.builder()
                    .applicationContextModule(new ApplicationContextModule(this)).build();
        }
    }

    @Test
    public void theStartAfterAnUpdateRunsTheMigrationsOnce() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences state = app.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        assertEquals(40910, app.getSharedPreferences("version_prefs", Context.MODE_PRIVATE).getInt("version", 0));
        assertEquals("#123456", app.getSharedPreferences("SCSTATE_SCRATCH", Context.MODE_PRIVATE).getString("login_primary_color", null));
        assertFalse(state.contains("login_primary_color"));

        state.edit().putString("login_primary_color", "#654321").commit();
        UpgradeHandler.upgrade(app);
        assertEquals("#654321", state.getString("login_primary_color", null));
    }
}
