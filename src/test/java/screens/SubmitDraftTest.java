/*
 * Checks that a half-written note is offered back as a draft. A first post screen is built
 * straight from the tab's note intent, given text, then paused and stopped. A second note screen
 * from the same tab shows a prompt, and its positive button restores the text.
 */
package screens;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.submit.fragment.SubmitContainerFragment;

import com.weldatra.advodroid.submitcontent.SubmitContentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** A note left unfinished is kept as a draft; opening a note again offers it and continues with its text. */
public class SubmitDraftTest extends ScreenCase {
    @Test
    public void aLeftNoteIsReopened() throws Exception {
        SubmitContainerFragment tab = SubmitSteps.submitTab(server.baseUrl(), "draft@demo.example.test");
        ActivityController<SubmitContentActivity> first = Robolectric.buildActivity(SubmitContentActivity.class, SubmitSteps.startPost(tab, "Note")).setup();
        HomeSignedIn.settle();
        first.get().binding.submissionMediaView.getDescription().setText("Half a note");
        // The first activity is only paused and stopped, never destroyed, before the second one
        // opens.
        first.pause().stop();

        SubmitContentActivity again = SubmitSteps.open(tab, "Note");
        // The cast assumes the latest dialog is the draft prompt raised by opening the second
        // screen.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HomeSignedIn.settle();
        assertEquals("Half a note", again.binding.submissionMediaView.getDescription().getText().toString());
    }
}
