/*
 * Opens the "Summer party" post from the home feed with HomeSignedIn.opened, long-presses its
 * description and takes the latest dialog as an AlertDialog. The dialog's positive button must
 * read the copy string. Clicking it must place the post's text, "Friday at five.", as the first
 * item of the clipboard's primary clip.
 */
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

/** A long press on the text of a post opened from its feed card offers to copy it; copying puts it on the clipboard. */
public class BackgroundCopyTextTest extends ScreenCase {
    @Test
    public void aLongPressedTextIsCopied() throws Exception {
        Activity home = HomeSignedIn.home(server.baseUrl(), "copier@demo.example.test");
        Activity note = HomeSignedIn.opened(home, "Summer party");

        note.findViewById(R.id.description_text).performLongClick();
        // The idle calls give the app a turn to show the dialog, and later to write the clipboard,
        // before each one is read.
        Screens.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(note.getString(R.string.copy), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();

        ClipboardManager clipboard = (ClipboardManager) note.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Friday at five.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
