package screens;

import android.app.Activity;

import java.util.List;

import org.junit.Test;

import start.Screens;

import static org.junit.Assert.assertTrue;

/** A poll's link loads that one item (the bootstrap's poll route) and shows it. */
public class AssistantDetailsPollTest extends ScreenCase {
    @Test
    public void thePollIsShown() throws Exception {
        Activity home = AssistantSignedIn.tab(server.baseUrl(), "poll@demo.example.test");
        Activity poll = AssistantSearchTest.open(home, "sc://polls/m2");
        List<String> texts = Screens.visibleTexts(poll);
        assertTrue(server.answered() + " " + texts, texts.contains("Lunch choice") && texts.contains("Pick one."));
    }
}
