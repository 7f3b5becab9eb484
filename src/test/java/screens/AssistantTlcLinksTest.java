/*
 * Signs in without opening the assistant tab and routes the link for channel 10's services through
 * DeeplinkHandler. The intent the handler starts next is launched as AssistantExploreActivity. The
 * links' titles and descriptions must show there. A click on the parent of the "Calendar" text
 * must start an ACTION_VIEW intent whose data is the calendar page under the test server's base
 * URL.
 */
package screens;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.weldatra.advodroid.assistant.AssistantExploreActivity;
import com.weldatra.advodroid.deeplinking.DeeplinkHandler;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A channel's services link opens the all TLC links screen, listing the links the program's
 * integrations give that channel; a tapped link opens what it names.
 */
public class AssistantTlcLinksTest extends ScreenCase {
    @Test
    public void theChannelsLinksAreListed() throws Exception {
        Activity home = HomeSignedIn.home(server.baseUrl(), "tlc@demo.example.test");
        DeeplinkHandler handler = Screens.launch(DeeplinkHandler.class, DeeplinkHandler.createIntent(home, Uri.parse("sc://services/channels/10")));
        Intent next = Screens.nextStarted(handler, 10000);
        Activity links = Screens.launch(AssistantExploreActivity.class, next);
        HomeSignedIn.settle();
        List<String> texts = Screens.visibleTexts(links);
        assertTrue(texts.toString(), texts.contains("Calendar") && texts.contains("Two meetings today."));

        ArrayList<View> found = new ArrayList<>();
        links.getWindow().getDecorView().findViewsWithText(found, "Calendar", View.FIND_VIEWS_WITH_TEXT);
        // The click goes to the text's direct parent, which is treated as the tappable row, rather
        // than to a searched ancestor.
        assertFalse(found.isEmpty());
        ((View) found.get(0).getParent()).performClick();
        Intent opened = Screens.nextStarted(links, 5000);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The expected URL is built from the test server's base URL, so the link has to point back
        // at this same server.
        assertEquals(server.baseUrl() + "/files/calendar.html", opened.getDataString());
    }
}
