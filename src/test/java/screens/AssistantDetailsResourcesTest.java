package screens;

import android.app.Activity;

import java.util.List;

import org.junit.Test;

import start.Screens;

import static org.junit.Assert.assertTrue;

/** The resources link lists the program's resources from the feed, one row each. */
public class AssistantDetailsResourcesTest extends ScreenCase {
    @Test
    public void resourcesAreListed() throws Exception {
        Activity home = AssistantSignedIn.tab(server.baseUrl(), "resources@demo.example.test");
        Activity resources = AssistantSearchTest.open(home, "sc://resources");
        List<String> texts = Screens.visibleTexts(resources);
        assertTrue(server.answered() + " " + texts, texts.contains("Handbook"));
    }
}
