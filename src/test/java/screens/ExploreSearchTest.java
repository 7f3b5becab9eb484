/*
 * Signs a member in, opens the explore screen and taps the last clickable node emitted at or after
 * the "Explore" text. It then launches the activity named by the link that tap started. The test
 * passes when that activity starts the assistant content screen with the category "search".
 */
package screens;

import android.app.Activity;
import android.content.Intent;

import androidx.compose.ui.platform.EmittedNode;

import com.weldatra.advodroid.assistant.AssistantContentActivity;
import com.weldatra.advodroid.explore.DiscoverActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import start.Screens;

import static org.junit.Assert.assertEquals;

/** Explore's search button opens the program's search: its link is routed to the search screen, not back to the home screen. */
public class ExploreSearchTest extends ScreenCase {
    @Test
    public void theSearchButtonOpensTheSearch() throws Exception {
        ChannelsSignedIn.signIn(server.baseUrl(), "seeker@demo.example.test");
        DiscoverActivity screen = Screens.launch(DiscoverActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiscoverActivity.class));
        ExploreChannelsTest.settle();
        EmittedNode search = null;
        boolean seen = false;
        // Because of |=, seen stays true once an "Explore" text has passed, and each later
        // clickable node overwrites search, so the loop ends on the last one.
        for (EmittedNode node : ExploreChannelsTest.nodes(screen.getWindow().getDecorView())) {
            seen |= "Explore".equals(node.getText());
            if (seen && node.getOnClick() != null) search = node;
        }
        search.click();
        Intent link = Screens.nextStarted(screen, 3000);
        // The handler is launched from the class name in the link, so the test runs whatever
        // activity routes the link instead of assuming where it goes.
        Activity handler = Screens.launch(Class.forName(link.getComponent().getClassName()).asSubclass(Activity.class), link);
        Intent opened = Screens.nextStarted(handler, 3000);

        // The intent's string form is the failure message, showing where the route led instead.
        assertEquals(String.valueOf(opened), AssistantContentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("search", opened.getStringExtra("category"));
    }
}
