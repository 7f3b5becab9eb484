package screens;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.assistant.AssistantContentActivity;
import com.weldatra.advodroid.channeldetails.ChannelFeedActivity;
import com.weldatra.advodroid.deeplinking.DeepLinkingActivity;
import com.weldatra.advodroid.deeplinking.DeeplinkHandler;
import com.weldatra.advodroid.preferences.SCPreferencesFragmentActivity;
import com.weldatra.advodroid.userprofile.UserProfileActivity;

import org.junit.Test;

import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A signed-in member's links, in the app's form and as the program's web link, each open their screen with their item. */
public class LinkOpensScreenTest extends ScreenCase {
    @Test
    public void eachLinkOpensItsScreenWithItsItem() throws Exception {
        Activity home = HomeSignedIn.home(server.baseUrl(), "links@demo.example.test");
        String web = server.baseUrl() + "/1/1/sc4?redirect=true#";    // on the program's own address (its root URL)
        opens(home, "sc://post/103", DeepLinkingActivity.class, "feed_id", "103");
        opens(home, web + "feed/103", DeepLinkingActivity.class, "feed_id", "103");
        opens(home, "sc://channels/10", ChannelFeedActivity.class, "id", "10");
        opens(home, web + "explore/10", ChannelFeedActivity.class, "id", "10");
        opens(home, "sc://profile/7", UserProfileActivity.class, "user_id", "7");
        opens(home, web + "profile/7", UserProfileActivity.class, "user_id", "7");
        opens(home, "sc://settings?program=1", SCPreferencesFragmentActivity.class, "program", "1");
        opens(home, "sc://assistant", MainActivity.class, "program", "1");
        opens(home, web + "assistant", MainActivity.class, "deep_link_uri", "sc://assistant");
        opens(home, "sc://todos/5", AssistantContentActivity.class, "item_id", "5");
        opens(home, "sc://notifications", AssistantContentActivity.class, "program", "1");
    }

    /** The link, opened as the system opens it, starts the screen with the extra. */
    private static void opens(Activity from, String link, Class<? extends Activity> screen, String extra, String value) throws Exception {
        DeeplinkHandler handler = Screens.launch(DeeplinkHandler.class, DeeplinkHandler.createIntentForUri(from, Uri.parse(link)));
        Intent next = Screens.nextStarted(handler, 10000);
        assertNotNull(link + " opened nothing", next);
        assertEquals(link, screen.getName(), next.getComponent().getClassName());
        assertEquals(link, value, next.getStringExtra(extra));
    }
}
