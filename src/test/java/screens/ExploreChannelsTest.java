package screens;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.AbstractComposeView;
import androidx.compose.ui.platform.EmittedNode;

import com.weldatra.advodroid.channeldetails.ChannelFeedActivity;
import com.weldatra.advodroid.explore.DiscoverActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Explore, as the settings menu opens it: a card for each of the program's channels; open, follow and unfollow one. */
public class ExploreChannelsTest extends ScreenCase {
    @Test
    public void listsFollowsAndOpensTheChannels() throws Exception {
        ChannelsSignedIn.signIn(server.baseUrl(), "explore@demo.example.test");
        DiscoverActivity screen = Screens.launch(DiscoverActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiscoverActivity.class));
        settle();
        List<EmittedNode> buttons = tagged(nodes(screen.getWindow().getDecorView()), "follow_button");
        assertEquals(buttons.toString(), 2, buttons.size());
        cardOf(screen, "11");

        buttons.get(cardOf(screen, "10")).click();
        waitFor("PUT /api/v2/programs/1/content_channels/10/follow");
        settle();
        tagged(nodes(screen.getWindow().getDecorView()), "follow_button").get(cardOf(screen, "10")).click();
        waitFor("PUT /api/v2/programs/1/content_channels/10/unfollow");
    }

    /** The index of the channel's card (and of its follow button): the card whose tap opens the channel. */
    private static int cardOf(DiscoverActivity screen, String id) throws InterruptedException {
        List<EmittedNode> nodes = nodes(screen.getWindow().getDecorView());
        EmittedNode card = null;
        int index = 0;
        for (EmittedNode node : nodes) {
            if ("follow_button".equals(node.getTag())) {
                card.click();
                Intent next = Screens.nextStarted(screen, 2000);
                assertNotNull(next);
                assertEquals(ChannelFeedActivity.class.getName(), next.getComponent().getClassName());
                if (id.equals(next.getStringExtra("id"))) return index;
                index++;
            } else if (node.getOnClick() != null) {
                card = node;
            }
        }
        throw new AssertionError(id + " in " + nodes);
    }

    private void waitFor(String request) throws InterruptedException {
        for (int i = 0; i < 50 && server.answered().stream().noneMatch(r -> r.startsWith(request)); i++) {
            Thread.sleep(100);
            Screens.idle();
        }
        assertTrue(server.answered().toString(), server.answered().stream().anyMatch(r -> r.startsWith(request)));
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            Screens.idle();
        }
    }

    static List<EmittedNode> tagged(List<EmittedNode> nodes, String tag) {
        List<EmittedNode> out = new ArrayList<>();
        for (EmittedNode node : nodes) {
            if (tag.equals(node.getTag())) out.add(node);
        }
        return out;
    }

    static List<EmittedNode> nodes(View view) {
        List<EmittedNode> out = new ArrayList<>();
        if (view instanceof AbstractComposeView) out.addAll(((AbstractComposeView) view).getEmitted());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(nodes(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
