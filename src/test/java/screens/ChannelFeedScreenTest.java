/*
 * Signs a member up, launches the channel screen for channel 10 with the stored profile id, and
 * checks that the channel's name and description show and that the feed was requested. It then
 * switches the pager to the about tab for its statistics. Last, it taps join and polls until the
 * server has answered the follow request.
 */
package screens;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.weldatra.advodroid.channeldetails.ChannelFeedActivity;
import com.weldatra.dig.android.googleplay.R;

import app.injection.ProgramStatePreferences;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import start.Screens;

import static org.junit.Assert.assertTrue;

/** A channel as explore opens it: its name, its posts and its about page; following it from there. */
public class ChannelFeedScreenTest extends ScreenCase {
    @Test
    public void showsTheChannelAndFollows() throws Exception {
        ChannelsSignedIn.signIn(server.baseUrl(), "channel@demo.example.test");
        // The intent comes from the screen's own factory, with channel id 10 and the profile id
        // that the sign-in just stored.
        ChannelFeedActivity screen = Screens.launch(ChannelFeedActivity.class, ChannelFeedActivity.Companion.createIntent(
                RuntimeEnvironment.getApplication(), "10", ProgramStatePreferences.Companion.getProfileId()));
        ExploreChannelsTest.settle();
        List<String> texts = Screens.visibleTexts(screen);
        assertTrue(texts.toString(), texts.contains("News") && texts.contains("Company news"));
        assertTrue(server.answered().toString(), server.answered().stream().anyMatch(r -> r.startsWith("GET /api/v2/feed ")));

        ((ViewPager) screen.findViewById(R.id.channel_view_pager)).setCurrentItem(1);
        ExploreChannelsTest.settle();
        texts = Screens.visibleTexts(screen);
        assertTrue(texts.toString(), texts.contains("Statistics") && texts.contains("Members"));

        screen.findViewById(R.id.channel_join_button).performClick();
        // Polls at most 50 times, 100 ms apart (about five seconds), idling the main looper each
        // round so the follow call can run and be recorded.
        for (int i = 0; i < 50 && server.answered().stream().noneMatch(r -> r.startsWith("PUT /api/v2/programs/1/content_channels/10/follow")); i++) {
            Thread.sleep(100);
            Screens.idle();
        }
        assertTrue(server.answered().toString(), server.answered().stream().anyMatch(r -> r.startsWith("PUT /api/v2/programs/1/content_channels/10/follow")));
    }
}
