package screens;

import android.app.Activity;

import com.android.installreferrer.api.InstallReferrerClient;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.channeldetails.ChannelFeedActivity;

import org.junit.Test;

import app.state.AppStateStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The first start asks the store for the link the app was installed from: with no store here it is
 * not supported and nothing is kept; an install made from a program's link opens that link once
 * the member is in.
 */
public class LinkInstallReferrerTest extends ScreenCase {
    /** A program's link on the app's server (as the app keeps links: with the program's id and slug). */
    static final String LINK = "https://127.0.0.1/1/1/sc4?redirect=true&program=1&program_slug=demo#explore/10";

    @Test
    public void theInstallsLinkOpensAfterTheFirstStart() throws Exception {
        WeldaTraApplication app = WeldaTraApplication.getInstance();
        // this process's start was the first: the stand-in store can't tell (not supported)
        assertFalse(AppStateStore.isFirstLoad());
        assertNull(app.cacheManager.getPreferenceString());

        // a first start of an install the store made from the link
        AppStateStore.setFirstLoad(true);
        InstallReferrerClient.installedFrom(LINK);
        app.trackInstallOrUpdate();
        assertEquals(LINK, app.cacheManager.getPreferenceString());

        Activity screen = HomeSignedIn.home(server.baseUrl(), "installed@demo.example.test");
        assertTrue(String.valueOf(screen), screen instanceof ChannelFeedActivity);
        assertEquals("10", screen.getIntent().getStringExtra("id"));
    }
}
