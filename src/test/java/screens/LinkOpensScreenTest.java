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

import app.injection.ProgramStatePreferences;
import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A signed-in member's links, in the app's form and as the program's web link, each open their screen showing their item. */
public class LinkOpensScreenTest extends ScreenCase {
    @Test
    public void eachLinkOpensItsScreenWithItsItem() throws Exception {
        Activity home = HomeSignedIn.home(server.baseUrl(), "links@demo.example.test");
        // The profile links must name the signed-in member, so the id is read only after sign-in;
        // the text those screens expect, "links", is the part of the sign-in email before the '@'.
        String member = ProgramStatePreferences.getProfileId();
        String web = server.baseUrl() + "/1/1/sc4?redirect=true#";    // on the program's own address (its root URL)
        opens(home, "sc://post/103", DeepLinkingActivity.class, "feed_id", "103", "Which day suits the offsite?");
        opens(home, web + "feed/103", DeepLinkingActivity.class, "feed_id", "103", "Which day suits the offsite?");
        opens(home, "sc://channels/10", ChannelFeedActivity.class, "id", "10", "Company news");
        opens(home, web + "explore/10", ChannelFeedActivity.class, "id", "10", "Company news");
        opens(home, "sc://profile/" + member, UserProfileActivity.class, "user_id", member, "links");
        opens(home, web + "profile/" + member, UserProfileActivity.class, "user_id", member, "links");
        opens(home, "sc://settings?program=1", SCPreferencesFragmentActivity.class, "program", "1", "Reset password");
        opens(home, "sc://assistant", MainActivity.class, "program", "1", "Welcome aboard");
        opens(home, web + "assistant", MainActivity.class, "deep_link_uri", "sc://assistant", "Welcome aboard");
        opens(home, "sc://todos/t1", AssistantContentActivity.class, "item_id", "t1", "Sign the handbook");
        opens(home, "sc://notifications", AssistantContentActivity.class, "program", "1", "Payslip ready");
    }

    /** The link, opened as the system opens it, starts the screen with the extra; the screen shows the text. */
    private static void opens(Activity from, String link, Class<? extends Activity> screen, String extra, String value,
                              String text) throws Exception {
        // createIntent builds the intent the way the system delivers a link; from supplies the
        // context.
        DeeplinkHandler handler = Screens.launch(DeeplinkHandler.class, DeeplinkHandler.createIntent(from, Uri.parse(link)));
        // nextStarted waits up to 10000 ms, and null means the handler started nothing in that
        // time.
        Intent next = Screens.nextStarted(handler, 10000);
        assertNotNull(link + " opened nothing", next);
        // The link is the assertion message, so a failure names the link that broke.
        assertEquals(link, screen.getName(), next.getComponent().getClassName());
        assertEquals(link, value, next.getStringExtra(extra));
        Activity opened = Screens.launch(screen, next);
        // DeepLinkingActivity only starts the post screen, so the text is looked for on the screen
        // that post() launches instead.
        Activity shown = opened instanceof DeepLinkingActivity ? post(opened) : opened;
        // The screen may fill in after launch, so await retries the check rather than reading the
        // texts once.
        assertTrue(link + " shows " + Screens.visibleTexts(shown), ProgramMembers.await(() -> Screens.visibleTexts(shown).contains(text)));
    }

    /** The post that the link screen opens once its loading dialog has the post. */
    static Activity post(Activity linkScreen) throws Exception {
        // Started intents without a component are skipped; the loop ends at the first intent that
        // names a screen, or at null once ten seconds pass with nothing started.
        Intent post = Screens.nextStarted(linkScreen, 10000);
        while (post != null && post.getComponent() == null) {    // the notification permission asked on the way
            post = Screens.nextStarted(linkScreen, 10000);
        }
        assertNotNull(linkScreen + " opened no post", post);
        // follow launches the activity class that the intent's component names.
        return ProfileMenu.follow(post);
    }
}
