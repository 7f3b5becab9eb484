package screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import com.weldatra.dig.android.googleplay.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import start.Screens;

import static org.junit.Assert.assertEquals;

/** A long press on a post's text offers to copy it; copying puts it on the clipboard. */
public class BackgroundCopyTextTest extends ScreenCase {
    @Test
    public void aLongPressedTextIsCopied() throws Exception {
        String session = FeedCardSignedIn.signIn(server, "copier@demo.example.test");
        FeedCardSignedIn.post(server, session, "101");
        Activity note = FeedCardSignedIn.host("101");

        note.findViewById(R.id.description_text).performLongClick();
        Screens.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(note.getString(R.string.copy), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();

        ClipboardManager clipboard = (ClipboardManager) note.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Friday at five.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
