/*
 * After the assistant tab loads for this member, selects the inner tab at position 2, which
 * AssistantSignedIn.openTab documents as notifications, and checks that one notification's title
 * and body both appear among the visible texts.
 */
package screens;

import android.app.Activity;

import java.util.List;

import org.junit.Test;

import start.Screens;

import static org.junit.Assert.assertTrue;

/** The assistant's notifications tab lists the member's notifications from the server. */
public class AssistantNotificationsTest extends ScreenCase {
    @Test
    public void notificationsAreListed() throws Exception {
        Activity screen = AssistantSignedIn.tab(server.baseUrl(), "notes@demo.example.test");
        AssistantSignedIn.openTab(screen, 2);
        List<String> texts = Screens.visibleTexts(screen);
        assertTrue(texts.toString(), texts.contains("Payslip ready") && texts.contains("Your March payslip is available."));
    }
}
