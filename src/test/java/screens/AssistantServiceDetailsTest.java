package screens;

import android.app.Activity;

import com.weldatra.dig.android.googleplay.R;

import java.util.List;

import org.junit.Test;

import start.Screens;

import static org.junit.Assert.assertTrue;

/**
 * A service's link, routed as the app routes it, lists the service's items from the server; an
 * unknown service's link shows the app's error.
 */
public class AssistantServiceDetailsTest extends ScreenCase {
    @Test
    public void serviceItemsAreListed() throws Exception {
        Activity home = AssistantSignedIn.tab(server.baseUrl(), "service@demo.example.test");
        Activity service = AssistantSearchTest.open(home, "sc://service/hr");
        List<String> texts = Screens.visibleTexts(service);
        assertTrue(server.answered() + " " + texts, texts.contains("Request leave") && texts.contains("Monthly statements."));

        Activity unknown = AssistantSearchTest.open(home, "sc://service/nosuch");
        List<String> error = Screens.visibleTexts(unknown);
        assertTrue(server.answered() + " " + error, error.contains(unknown.getString(R.string.assistant_error_try_again))
                && error.contains(unknown.getString(R.string.assistant_paging_error)));
    }
}
