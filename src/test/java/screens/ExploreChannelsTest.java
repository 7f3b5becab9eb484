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

/** Explore, as the settings menu opens it: a card for each of the program's channels, with its name and follower
 * count; follow, unfollow and open one. */
public class ExploreChannelsTest extends ScreenCase {
    @Test
    public void listsFollowsAndOpensTheChannels() throws Exception {
        ChannelsSignedIn.signIn(server.baseUrl(), "explore@demo.example.test");
        DiscoverActivity screen = Screens.launch(DiscoverActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiscoverActivity.class));
        settle();
        List<String> texts = Screens.visibleTexts(screen);
        assertTrue(texts.toString(), texts.containsAll(List.of("News", "12 followers", "Events", "4 followers")));
        assertTrue(texts.toString(), !texts.contains("Updates"));

        // one follow button on each card (after its name, before the next card's), which reads as followed after the follow
        List<EmittedNode> nodes = nodes(screen.getWindow().getDecorView());
        assertEquals(1, tagged(nodes, "News", "Events", "follow_button"));
        assertEquals(1, tagged(nodes, "Events", null, "follow_button"));
        assertEquals("JOIN", after(nodes, "News", "follow_status_false").getText());
        after(nodes, "News", "follow_button").click();
        waitFor("PUT /api/v2/programs/1/content_channels/10/follow");
        settle();
        assertNotNull(after(nodes(screen.getWindow().getDecorView()), "News", "follow_status_true"));
        assertTrue(Screens.visibleTexts(screen).contains("13 followers"));
        after(nodes(screen.getWindow().getDecorView()), "News", "follow_button").click();
        waitFor("PUT /api/v2/programs/1/content_channels/10/unfollow");
        settle();
        assertEquals("JOIN", after(nodes(screen.getWindow().getDecorView()), "News", "follow_status_false").getText());
        assertTrue(Screens.visibleTexts(screen).contains("12 followers"));

        cardOf(screen, "Events").click();
        Intent next = Screens.nextStarted(screen, 2000);
        assertNotNull(next);
        assertEquals(ChannelFeedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("11", next.getStringExtra("id"));
    }

    /** The channel's card: the last node with a click handler before the channel's name. */
    private static EmittedNode cardOf(DiscoverActivity screen, String name) {
        EmittedNode card = null;
        for (EmittedNode node : nodes(screen.getWindow().getDecorView())) {
            if (name.equals(node.getText())) return card;
            if (node.getOnClick() != null) card = node;
        }
        throw new AssertionError(name);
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

    /** The first node with the tag after the node with the text. */
    static EmittedNode after(List<EmittedNode> nodes, String text, String tag) {
        boolean seen = false;
        for (EmittedNode node : nodes) {
            seen |= text.equals(node.getText());
            if (seen && tag.equals(node.getTag())) return node;
        }
        throw new AssertionError(text + " / " + tag + " in " + nodes);
    }

    /** How many nodes have the tag from the node with the text up to the node with the next text (or the end). */
    static long tagged(List<EmittedNode> nodes, String text, String next, String tag) {
        List<String> texts = nodes.stream().map(EmittedNode::getText).collect(java.util.stream.Collectors.toList());
        int to = next == null ? nodes.size() : texts.indexOf(next);
        return nodes.subList(texts.indexOf(text), to).stream().filter(n -> tag.equals(n.getTag())).count();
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
