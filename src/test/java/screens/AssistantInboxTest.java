package screens;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.weldatra.advodroid.assistant.AssistantContentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The assistant tab's inbox lists the server's open inbox items with their texts; a tapped row opens its item. */
public class AssistantInboxTest extends ScreenCase {
    @Test
    public void theInboxListsTheItems() throws Exception {
        Activity screen = AssistantSignedIn.tab(server.baseUrl(), "inbox@demo.example.test");
        List<String> texts = Screens.visibleTexts(screen);
        assertTrue(texts.toString(), texts.contains("Welcome aboard") && texts.contains("Finish your profile."));
        assertTrue(texts.toString(), texts.contains("Lunch choice"));

        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, "Welcome aboard", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(found.isEmpty());
        View row = found.get(0);
        // The match is the text view itself, but the tap listener sits on a container above it, so
        // the loop walks up the parents until one has a listener; it relies on some ancestor
        // having one.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent opened = Screens.nextStarted(screen, 5000);
        assertEquals("sc://todos/m1", opened.getDataString());
        // the phone hands the link to the screen the manifest names for it
        ResolveInfo handling = screen.getPackageManager().resolveActivity(opened, PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull("no screen takes " + opened.getData(), handling);
        // The handling activity is loaded from the resolved name, so the manifest, not the test,
        // decides which screen takes the link.
        Activity linkHandler = Screens.launch(Class.forName(handling.activityInfo.name).asSubclass(Activity.class), opened);
        Activity item = Screens.launch(AssistantContentActivity.class, Screens.nextStarted(linkHandler, 5000));
        // Settling lets the item's content load before its texts are read.
        HomeSignedIn.settle();
        assertTrue(Screens.visibleTexts(item).toString(), Screens.visibleTexts(item).contains("Finish your profile."));
    }
}
