/*
 * Opens a feed card's "More options" menu, which starts an activity that shows a dialog. The test
 * reads the dialog's Compose nodes, checks for "Posted in" and the channel "Events", and clicks
 * the channel. It expects the menu host to start an intent whose data ends in "/11". menu, texts
 * and find reach the latest dialog's ComposeView; they give an empty list while no dialog is
 * showing, so the wait can keep polling.
 */
package screens;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.EmittedNode;


import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import start.Screens;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A home feed card's overflow menu opens the post's details: where it was posted; a channel in it opens that channel. */
public class PostMenuTest extends ScreenCase {
    @Test
    public void theMenuShowsThePostAndOpensItsChannel() throws Exception {
        Activity home = HomeSignedIn.home(server.baseUrl(), "menu@demo.example.test");

        HomeSignedIn.cardNode(home, "Summer party", "More options").click();
        Intent menuIntent = Screens.nextStarted(home, 2000);
        Activity menuHost = Screens.launch(Class.forName(menuIntent.getComponent().getClassName()).asSubclass(Activity.class), menuIntent);
        // The dialog's nodes may not be emitted yet, so the test waits for the channel name before
        // asserting.
        FeedCardSignedIn.await(() -> texts(menu()).toString().contains("Events"));
        String shown = texts(menu()).toString();
        assertTrue(shown, shown.contains("Posted in") && shown.contains("Events"));

        // Every node whose text is "Events" is clicked; the channel intent is then read from the
        // menu host.
        for (EmittedNode node : texts(menu())) {
            if ("Events".equals(node.getText())) {
                node.click();
            }
        }
        // The channel is started by the menu's host activity, not by home, so the next started
        // activity is read from menuHost.
        Intent channel = Shadows.shadowOf(menuHost).getNextStartedActivity();
        assertNotNull(channel);
        assertTrue(String.valueOf(channel.getData()), String.valueOf(channel.getData()).endsWith("/11"));
    }

    static ComposeView menu() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives null when no dialog has been shown or it has no window; texts turns that into an
        // empty list.
        return dialog == null || dialog.getWindow() == null ? null : find(dialog.getWindow().getDecorView());
    }

    static java.util.List<EmittedNode> texts(ComposeView view) {
        return view == null ? java.util.Collections.emptyList() : view.getEmitted();
    }

    /**
     * Searches depth-first and returns the first ComposeView in child order, or null if there is
     * none.
     */
    static ComposeView find(View v) {
        if (v instanceof ComposeView) return (ComposeView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ComposeView f = find(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }
}
