/*
 * Drives the organization code screen from the profile menu through its QR bottom sheet and checks
 * both of its outputs: a send intent carrying a PNG stream, and a decodable bitmap written to the
 * media store. Storage write permission is granted before the screen opens. Sharing waits until
 * the server has served the code image. The save step then reuses the same sheet after the share.
 */
package screens;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.weldatra.advodroid.qrcode.OrganizationCodeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The menu's organization code screen: its QR sheet shares the program's code image and saves it in the phone's media store. */
public class ProfileOrgCodeShareTest extends ScreenCase {
    @Test
    public void qrSheetSharesTheCodeImage() throws Exception {
        Activity home = ProfileMenu.open(server.baseUrl(), "qr@demo.example.test");
        // Granted before the code screen opens, so the later save into shared storage runs with
        // write access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity code = ProfileMenu.follow(ProfileMenu.tap(home, "Share organization code"));
        assertTrue(code instanceof OrganizationCodeActivity);

        ProfileMenu.click(code.getWindow().getDecorView(), "Share QR code");
        Screens.idle();
        // The sheet is found by its fragment tag, and its view is the root searched for both sheet
        // buttons below.
        Fragment sheet = ((FragmentActivity) code).getSupportFragmentManager().findFragmentByTag("ShareQRBottomSheet");
        assertNotNull(sheet);
        // Polls up to 50 times at 100 ms, about five seconds, until the server logs a successful
        // fetch of the code image. A timeout here does not fail the test; the later assertions do.
        for (int i = 0; i < 50 && !server.answered().contains("GET /files/qr.png 200"); i++) {
            Thread.sleep(100);
        }
        HomeSignedIn.settle();
        ProfileMenu.click(sheet.getView(), "Share via");
        Intent share = Screens.nextStarted(code, 5000);
        // Other screens may start before the send intent. Each one is skipped with a one-second
        // wait until an ACTION_SEND arrives or nothing more starts, which leaves null.
        while (share != null && !Intent.ACTION_SEND.equals(share.getAction())) {
            share = Screens.nextStarted(code, 1000);
        }
        // The server's log of answered requests is the failure message, so a missing share shows
        // which calls were made.
        assertNotNull(server.answered().toString(), share);
        assertEquals("image/png", share.getType());
        assertNotNull(share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM));

        // "Save as image" puts the code's picture in the phone's media store.
        ProfileMenu.click(sheet.getView(), "Save as image");
        ProgramMembers.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Image saved.", ShadowToast.getTextOfLatestToast());
        ContentResolver resolver = code.getContentResolver();
        // The first row of the image collection is taken as the saved picture. Its id is appended
        // to the collection URI to open the stored bytes for decoding.
        try (Cursor saved = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertTrue(saved.moveToFirst());
            Uri image = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    saved.getLong(saved.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)));
            try (InputStream in = resolver.openInputStream(image)) {
                assertNotNull(BitmapFactory.decodeStream(in));
            }
        }
    }
}
