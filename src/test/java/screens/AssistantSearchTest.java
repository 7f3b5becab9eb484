/*
 * Drives the search the way a member reaches it: the landing fragment's search bar starts a link
 * intent, and DeeplinkHandler turns it into the intent that is launched as
 * AssistantContentActivity. After showPopup, the test gathers the example texts by walking the
 * popup's view tree. It then types a query, sends it, and expects the server to log a search POST
 * and the results to show. The open helper routes any link the same way, and the other assistant
 * tests use it to reach their screens.
 */
package screens;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldatra.advodroid.assistant.AssistantContentActivity;
import com.weldatra.advodroid.assistant.AssistantSearchView;
import com.weldatra.advodroid.deeplinking.DeeplinkHandler;
import com.weldatra.dig.android.googleplay.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import start.Screens;

import static org.junit.Assert.assertTrue;

/**
 * The assistant tab's search bar opens the assistant's search with the commands as examples; a
 * query sent there shows the server's results.
 */
public class AssistantSearchTest extends ScreenCase {
    @Test
    public void aQueryShowsTheServersResults() throws Exception {
        Activity home = AssistantSignedIn.tab(server.baseUrl(), "search@demo.example.test");
        AssistantSignedIn.landing(home).getView().findViewById(R.id.search_bar).performClick();
        Intent link = Screens.nextStarted(home, 5000);
        Activity search = Screens.launch(AssistantContentActivity.class,
                Screens.nextStarted(Screens.launch(DeeplinkHandler.class, link), 10000));
        HomeSignedIn.settle();
        AssistantSearchView box = search.findViewById(R.id.assistant_search);
        // The examples are checked against the command titles the bootstrap supplied.
        box.showPopup();    // as the keyboard's showing does: the examples' popup
        List<String> examples = new ArrayList<>();
        collect(box.exampleView, examples);
        assertTrue(server.answered().toString(), examples.contains("Say hello") && examples.contains("Holiday balance"));
        box.getQueryView().setText("holiday");
        box.getSendView().performClick();
        HomeSignedIn.settle();
        assertTrue(server.answered().toString(), server.answered().contains("POST /assistant/api/v1/search 200"));
        List<String> texts = Screens.visibleTexts(search);
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("Holiday balance")));
    }

    /**
     * Walks the tree depth-first and adds each TextView's text before visiting its children. The
     * loop condition checks for ViewGroup before every cast, so a leaf view ends the recursion.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The link, routed as the app routes it, opens the assistant's content screen. */
    static Activity open(Activity from, String link) throws Exception {
        // createIntent wraps the parsed link for the handler, which routes it as the app does; the
        // intent the handler starts next names the content screen.
        DeeplinkHandler handler = Screens.launch(DeeplinkHandler.class, DeeplinkHandler.createIntent(from, Uri.parse(link)));
        Intent next = Screens.nextStarted(handler, 10000);
        Activity screen = Screens.launch(AssistantContentActivity.class, next);
        HomeSignedIn.settle();
        return screen;
    }
}
