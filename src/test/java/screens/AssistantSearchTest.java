package screens;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.weldatra.advodroid.assistant.AssistantContentActivity;
import com.weldatra.advodroid.assistant.AssistantSearchView;
import com.weldatra.advodroid.deeplinking.DeeplinkHandler;
import com.weldatra.dig.android.googleplay.R;

import java.util.List;

import org.junit.Test;

import start.Screens;

import static org.junit.Assert.assertTrue;

/** Explore's search link opens the assistant's search; a query sent there shows the server's results. */
public class AssistantSearchTest extends ScreenCase {
    @Test
    public void aQueryShowsTheServersResults() throws Exception {
        Activity home = AssistantSignedIn.tab(server.baseUrl(), "search@demo.example.test");
        Activity search = open(home, "sc://search?category=search");
        AssistantSearchView box = search.findViewById(R.id.assistant_search);
        box.getQueryView().setText("holiday");
        box.getSendView().performClick();
        HomeSignedIn.settle();
        assertTrue(server.answered().toString(), server.answered().contains("POST /assistant/api/v1/search 200"));
        List<String> texts = Screens.visibleTexts(search);
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("Holiday balance")));
    }

    /** The link, routed as the app routes it, opens the assistant's content screen. */
    static Activity open(Activity from, String link) throws Exception {
        DeeplinkHandler handler = Screens.launch(DeeplinkHandler.class, DeeplinkHandler.createIntent(from, Uri.parse(link)));
        Intent next = Screens.nextStarted(handler, 10000);
        Activity screen = Screens.launch(AssistantContentActivity.class, next);
        HomeSignedIn.settle();
        return screen;
    }
}
