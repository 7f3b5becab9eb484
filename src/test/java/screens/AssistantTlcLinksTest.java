package screens;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.assistant.search.AllTlcLinksFragment;

import com.weldatra.advodroid.channeldetails.ChannelFeedActivity;
import com.weldatra.advodroid.deeplinking.DeeplinkHandler;

import java.util.List;

import org.junit.Test;

import start.Screens;

import static org.junit.Assert.assertTrue;

/** On a channel's screen, the all TLC links screen lists the links the program's integrations give that channel. */
public class AssistantTlcLinksTest extends ScreenCase {
    @Test
    public void theChannelsLinksAreListed() throws Exception {
        Activity home = HomeSignedIn.home(server.baseUrl(), "tlc@demo.example.test");
        DeeplinkHandler handler = Screens.launch(DeeplinkHandler.class, DeeplinkHandler.createIntentForUri(home, Uri.parse("sc://channels/10")));
        Intent next = Screens.nextStarted(handler, 10000);
        FragmentActivity channel = (FragmentActivity) Screens.launch(ChannelFeedActivity.class, next);
        AllTlcLinksFragment links = new AllTlcLinksFragment();
        Bundle args = new Bundle();
        args.putString(AllTlcLinksFragment.ARG_CHANNEL_ID, "10");
        links.setArguments(args);
        channel.getSupportFragmentManager().beginTransaction().add(android.R.id.content, links).commitNow();
        HomeSignedIn.settle();
        List<String> texts = Screens.visibleTexts(channel);
        assertTrue(texts.toString(), texts.contains("Calendar") && texts.contains("Two meetings today."));
    }
}
