package screens;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import start.Screens;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** An item asking for a decision, in the to-dos opened from their link, is approved from its row and leaves the list. */
public class AssistantRestApproveTest extends ScreenCase {
    @Test
    public void anApprovalReachesTheServer() throws Exception {
        Activity home = AssistantSignedIn.tab(server.baseUrl(), "approve@demo.example.test");
        Activity todos = AssistantSearchTest.open(home, "sc://todos");
        tap(todos, "Approve");
        FeedCardSignedIn.await(() -> server.answered().contains("POST /assistant/api/v1/items/a1/actions/approve 200")
                && !Screens.visibleTexts(todos).contains("Expense report"));
        assertTrue(server.answered().toString(), server.answered().contains("POST /assistant/api/v1/items/a1/actions/approve 200"));
        assertFalse(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("request error")));
        List<String> texts = Screens.visibleTexts(todos);
        assertFalse(texts.toString(), texts.contains("Expense report"));
        assertTrue(texts.toString(), texts.contains("Sign the handbook"));
    }

    /** Taps the first view showing exactly the text, once the list shows it, and lets the app answer. */
    static void tap(Activity screen, String text) throws InterruptedException {
        ArrayList<View> found = new ArrayList<>();
        for (int i = 0; i < 300 && found.isEmpty(); i++) {
            screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            found.removeIf(v -> !text.contentEquals(((android.widget.TextView) v).getText()));
            if (found.isEmpty()) {
                Thread.sleep(100);
                Screens.idle();
            }
        }
        assertFalse(text, found.isEmpty());
        found.get(0).performClick();
        HomeSignedIn.settle();
    }
}
