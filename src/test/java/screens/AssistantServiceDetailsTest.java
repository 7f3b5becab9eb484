package screens;

import android.app.Activity;

import java.util.List;

import org.junit.Test;

import start.Screens;

import static org.junit.Assert.assertTrue;

/** A service's link, routed as the app routes it, lists the service's items from the server. */
public class AssistantServiceDetailsTest extends ScreenCase {
    @Test
    public void serviceItemsAreListed() throws Exception {
        Activity home = AssistantSignedIn.tab(server.baseUrl(), "service@demo.example.test");
        Activity service = AssistantSearchTest.open(home, "sc://service/hr");
        List<String> texts = Screens.visibleTexts(service);
        assertTrue(server.answered() + " " + texts, texts.contains("Request leave") && texts.contains("Monthly statements."));
    }
}
