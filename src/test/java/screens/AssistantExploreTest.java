/*
 * Opens the assistant's tab at index 1. It checks that the quick actions of program 1 were
 * requested and that Say hello and Holiday balance are shown.
 */
package screens;

import android.app.Activity;

import java.util.List;

import org.junit.Test;

import start.Screens;

import static org.junit.Assert.assertTrue;

/** The assistant's explore tab lists what the server offers: its quick actions (the commands). */
public class AssistantExploreTest extends ScreenCase {
    @Test
    public void exploreListsTheQuickActions() throws Exception {
        Activity screen = AssistantSignedIn.tab(server.baseUrl(), "explore@demo.example.test");
        AssistantSignedIn.openTab(screen, 1);
        assertTrue(server.answered().contains("GET /assistant/api/v1/programs/1/quick_actions 200"));
        List<String> texts = Screens.visibleTexts(screen);
        assertTrue(texts.toString(), texts.contains("Say hello") && texts.contains("Holiday balance"));
    }
}
