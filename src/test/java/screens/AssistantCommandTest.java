/*
 * Opens the assistant search from a link titled Say hello, shows the examples popup, then finds
 * the command by its exact text and taps it. It checks that the command request reached the server
 * and that the reply is visible.
 */
package screens;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldatra.advodroid.assistant.AssistantSearchView;
import com.weldatra.dig.android.googleplay.R;

import java.util.List;

import org.junit.Test;

import start.Screens;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A quick action's link opens the assistant's search with the commands as examples; a tapped one runs on the server and shows its reply. */
public class AssistantCommandTest extends ScreenCase {
    @Test
    public void aTappedCommandRuns() throws Exception {
        Activity home = AssistantSignedIn.tab(server.baseUrl(), "command@demo.example.test");
        Activity search = AssistantSearchTest.open(home, "sc://search?assistant_search_type=assistant&title=Say+hello");
        AssistantSearchView box = search.findViewById(R.id.assistant_search);
        box.showPopup();    // as the keyboard's showing does: the examples' popup
        TextView command = text(box.exampleView, "Say hello");
        assertNotNull(server.answered().toString(), command);
        command.performClick();
        HomeSignedIn.settle();
        assertTrue(server.answered().toString(), server.answered().contains("GET /assistant/api/v1/commands/hello 200"));
        List<String> texts = Screens.visibleTexts(search);
        assertTrue(texts.toString(), texts.contains("How can I help?"));
    }

    /**
     * Depth-first search for the first TextView whose text equals the string exactly, unlike
     * findViewsWithText's contains match; it returns null when none is found, which the caller
     * asserts against.
     */
    private static TextView text(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        // The loop runs only for view groups, so an unmatched leaf returns null without visiting
        // children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
