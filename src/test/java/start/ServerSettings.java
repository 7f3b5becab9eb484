package start;

import android.content.res.Resources;

import com.weldatra.dig.android.googleplay.R;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Points the app's server settings (the string resources its API clients read through the
 * context) at a running server, at run time: the resources give the given address in place of the
 * built-in one.
 */
public final class ServerSettings {
    private static final Map<Integer, String> OVERRIDES = new HashMap<>();

    private ServerSettings() {
    }

    /** The server base, the assistant prefix and the analytics address, all on the given server. */
    public static void pointAt(String baseUrl) {
        OVERRIDES.put(R.string.server_base_url, baseUrl);
        OVERRIDES.put(R.string.assistant_server_prefix, baseUrl + "/assistant");
        OVERRIDES.put(R.string.sega_api_url, baseUrl + "/analytics/");
    }

    public static void clear() {
        OVERRIDES.clear();
    }

    /** The resources, with the overridden settings read from this class. */
    @Implements(Resources.class)
    public static class ShadowServerResources extends ShadowResources {
        @RealObject
        private Resources realResources;

        @Implementation
        protected CharSequence getText(int id) {
            String value = OVERRIDES.get(id);
            return value != null ? value : reflector(ResourcesText.class, realResources).getText(id);
        }
    }

    @ForType(Resources.class)
    interface ResourcesText {
        @Direct
        CharSequence getText(int id);
    }
}
