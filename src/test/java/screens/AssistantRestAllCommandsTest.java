/*
 * Opens the search through a link carrying a title, shows its examples popup and clicks the "and
 * more" entry, which starts an activity for a result. The test launches that request as
 * AssistantExploreActivity itself and clicks the "Say hello" command there. It then hands the
 * explore screen's result code and intent back to the search with receiveResult, as the system
 * would after the explore screen finishes. The search must then fetch the hello command from the
 * server and show its reply.
 */
package screens;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.weldatra.advodroid.assistant.AssistantExploreActivity;
import com.weldatra.advodroid.assistant.AssistantSearchView;
import com.weldatra.dig.android.googleplay.R;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import start.Screens;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search's "and more" opens all the commands; the one chosen there comes back to the search, which runs it. */
public class AssistantRestAllCommandsTest extends ScreenCase {
    @Test
    public void aCommandChosenFromAllRuns() throws Exception {
        Activity home = AssistantSignedIn.tab(server.baseUrl(), "allcommands@demo.example.test");
        Activity search = AssistantSearchTest.open(home, "sc://search?assistant_search_type=assistant&title=Say+hello");
        AssistantSearchView box = search.findViewById(R.id.assistant_search);
        box.showPopup();
        ArrayList<View> more = new ArrayList<>();
        // The search runs after showPopup so that the popup's examples, including the localized
        // "and more" entry, are in exampleView.
        box.exampleView.findViewsWithText(more, search.getString(R.string.and_more), View.FIND_VIEWS_WITH_TEXT);
        more.get(0).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(search).getNextStartedActivityForResult();
        Activity all = Screens.launch(AssistantExploreActivity.class, opened.intent);
        HomeSignedIn.settle();
        ArrayList<View> command = new ArrayList<>();
        all.getWindow().getDecorView().findViewsWithText(command, "Say hello", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(Screens.visibleTexts(all).toString(), command.isEmpty());
        command.get(0).performClick();
        // Choosing a command must finish the explore screen; only then are its result code and
        // intent read from its shadow.
        assertTrue(all.isFinishing());
        // The result goes back with the original request intent so that the search can match it to
        // the request it made.
        shadowOf(search).receiveResult(opened.intent, shadowOf(all).getResultCode(), shadowOf(all).getResultIntent());
        HomeSignedIn.settle();
        assertTrue(server.answered().toString(), server.answered().contains("GET /assistant/api/v1/commands/hello 200"));
        assertTrue(Screens.visibleTexts(search).contains("How can I help?"));
    }
}
