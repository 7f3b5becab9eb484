package screens;

import android.app.Activity;

import com.android.installreferrer.api.InstallReferrerClient;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.channeldetails.ChannelFeedActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import app.deeplink.routing.InstallReferrerHandler;
import start.ServerSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * An install made from a program's link opens that link once the member is in, after the first
 * start; where the store can't tell (not supported), nothing is kept.
 */
@Config(application = LinkInstallReferrerTest.InstalledFromLink.class, shadows = ServerSettings.ShadowServerResources.class)
public class LinkInstallReferrerTest extends ScreenCase {
    static final String LINK = "https://127.0.0.1/1/1/sc4?redirect=true#explore/10";

    /** The app as the store installed it from the link. */
    public static class InstalledFromLink extends WeldaTraApplication {
        @Override
        public void onCreate() {
            InstallReferrerClient.installedFrom(LINK);
            super.onCreate();
        }
    }

    @Test
    public void theInstallsLinkOpensAfterTheFirstStart() throws Exception {
        Activity screen = HomeSignedIn.home(server.baseUrl(), "installed@demo.example.test");
        assertTrue(String.valueOf(screen), screen instanceof ChannelFeedActivity);
        assertEquals("10", screen.getIntent().getStringExtra("id"));

        CacheManager cache = WeldaTraApplication.getInstance().cacheManager;
        assertNull(cache.getPreferenceString());
        InstallReferrerClient.installedFrom(null);
        new InstallReferrerHandler(screen, cache).startConnection();
        assertNull(cache.getPreferenceString());
    }
}
