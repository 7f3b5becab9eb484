package screens;

import android.app.Activity;

import java.util.List;

import org.junit.Test;

import start.Screens;

import static org.junit.Assert.assertTrue;

/** The assistant tab's inbox lists the server's open inbox items with their texts. */
public class AssistantInboxTest extends ScreenCase {
    @Test
    public void theInboxListsTheItems() throws Exception {
        Activity screen = AssistantSignedIn.tab(server.baseUrl(), "inbox@demo.example.test");
        List<String> texts = Screens.visibleTexts(screen);
        assertTrue(texts.toString(), texts.contains("Welcome aboard") && texts.contains("Finish your profile."));
        assertTrue(texts.toString(), texts.contains("Lunch choice"));
    }
}
