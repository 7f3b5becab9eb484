package screens;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.weldatra.advodroid.submitcontent.SubmitContentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A link post: a wrong address is refused with nothing sent; a good one gets its preview and reaches the server. */
public class SubmitLinkTest extends ScreenCase {
    @Test
    public void aLinkReachesTheServer() throws Exception {
        SubmitContentActivity screen = SubmitSteps.open(SubmitSteps.submitTab(server.baseUrl(), "link@demo.example.test"), "Link");
        enter("not a link");
        assertFalse(screen.binding.postButton.isEnabled());
        enter("https://example.test/news/our-new-office");
        assertTrue(screen.binding.submissionMediaView.getTitle().getText().toString(), screen.binding.postButton.isEnabled());
        SubmitSteps.post(screen, "Events");
        assertTrue(SubmitSteps.held(server.baseUrl()), SubmitSteps.reaches(server.baseUrl(), "https://example.test/news/our-new-office"));
    }

    /** Types the address into the link dialog the screen shows and confirms it. */
    static void enter(String url) throws Exception {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) SubmitSteps.first(dialog.getWindow().getDecorView(), EditText.class)).setText(url);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HomeSignedIn.settle();
    }
}
