/*
 * Opens the to-dos through their link, takes the last view showing "Approve" and clicks it twice
 * before settling. Both approvals are therefore sent before the row can leave the list. The server
 * log must hold both a 200 and a 409 for the same item's approve action, and the latest toast must
 * be the app's error_poll_result text.
 */
package screens;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An approval tapped twice before its row leaves: the server refuses the item already answered; the screen shows the app's error. */
public class AssistantRestRefusedTest extends ScreenCase {
    @Test
    public void aSecondApprovalIsRefused() throws Exception {
        Activity home = AssistantSignedIn.tab(server.baseUrl(), "refused@demo.example.test");
        Activity todos = AssistantSearchTest.open(home, "sc://todos");
        ArrayList<View> found = new ArrayList<>();
        todos.getWindow().getDecorView().findViewsWithText(found, "Approve", View.FIND_VIEWS_WITH_TEXT);
        View approve = found.get(found.size() - 1);
        approve.performClick();
        // The second click comes before any settling, so it is sent while the row and its button
        // are still on screen.
        approve.performClick();
        HomeSignedIn.settle();
        assertTrue(server.answered().toString(), server.answered().contains("POST /assistant/api/v1/items/a1/actions/approve 200")
                && server.answered().contains("POST /assistant/api/v1/items/a1/actions/approve 409"));
        assertEquals(todos.getString(com.weldatra.dig.android.googleplay.R.string.error_poll_result), ShadowToast.getTextOfLatestToast());
    }
}
