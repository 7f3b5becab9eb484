/*
 * Signs in to the assistant, opens poll m2 by its link, then picks an option and sends it. It
 * checks the vote request, the answered row and the answered polls list.
 */
package screens;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import start.Screens;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A poll opened from its link is answered by choosing an option and sending it; the row keeps the
 * answer, and the answered polls list shows the poll.
 */
public class AssistantActionPollTest extends ScreenCase {
    @Test
    public void anAnswerReachesTheServer() throws Exception {
        Activity home = AssistantSignedIn.tab(server.baseUrl(), "pollanswer@demo.example.test");
        Activity poll = AssistantSearchTest.open(home, "sc://polls/m2");
        find(poll, "Salad").performClick();
        HomeSignedIn.settle();
        find(poll, "Send").performClick();
        HomeSignedIn.settle();
        // server.answered() is the failure message, so a failed check shows the requests the
        // server answered.
        assertTrue(server.answered().toString(), server.answered().contains("POST /assistant/api/v1/items/m2/actions/vote 200"));
        RadioButton salad = (RadioButton) find(poll, "Salad");
        assertTrue(salad.isChecked());
        // Checked and disabled: the answer stays and can no longer be changed.
        assertFalse(salad.isEnabled());

        Activity answered = AssistantSearchTest.open(home, "sc://answered_polls");
        List<String> texts = Screens.visibleTexts(answered);
        assertTrue(server.answered() + " " + texts, texts.contains("Lunch choice") && texts.contains("Pick one."));
    }

    private static View find(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches views whose text contains the string, ignoring case, and the
        // first match is used; an empty result fails with the sought text as its message.
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse(text, found.isEmpty());
        return found.get(0);
    }
}
