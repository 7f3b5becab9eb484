/*
 * Goes from the profile menu to the profile editor and picks a generated 600x400 PNG as if from
 * the photo library. It drags the crop window's top-left corner in and saves, then polls the
 * member's profile until it names an uploaded avatar, which must be square and narrower than 400
 * px. crop drives the crop screen and delivers its result back to the caller, drag sends a press,
 * two moves and a lift, and avatar finds the avatar address in the profile JSON. Native graphics
 * mode makes the bitmaps really encode and decode.
 */
package screens;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import app.injection.ProgramStatePreferences;
import app.layout.Edge;

import com.weldatra.advodroid.submitcontent.crop.CropFragmentActivity;
import com.weldatra.advodroid.userprofile.UserProfileEditActivity;
import com.weldatra.dig.android.googleplay.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A wide photo picked from the library in the profile editor opens the crop screen with a square
 * window; its corner dragged in and Done tapped, the profile image the server holds is that square.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropProfilePhotoTest extends ScreenCase {
    @Test
    public void aPickedPhotoIsCroppedSquareAndUploaded() throws Exception {
        Activity home = ProfileMenu.open(server.baseUrl(), "crop.per@demo.example.test");
        Activity profile = ProfileMenu.follow(ProfileMenu.tap(home, "Profile"));
        HomeSignedIn.settle();
        profile.findViewById(R.id.profile_edit).performClick();
        UserProfileEditActivity editor = Screens.launch(UserProfileEditActivity.class, Screens.nextStarted(profile, 5000));
        HomeSignedIn.settle();

        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        editor.findViewById(R.id.change_photo).performClick();
        Screens.idle();
        ((ListView) SubmitSteps.first(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), ListView.class))
                .performItemClick(null, 0, 0);
        // The first item of the dialog's list is taken as the library choice; the intent it starts
        // is answered below with the file.
        Intent library = Screens.nextStarted(editor, 5000);
        File photo = new File(editor.getCacheDir(), "wide.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // At 600x400 the photo is wider than tall, so a square crop has to cut width away, and
            // its side is bounded by the 400 px height.
            Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file's Uri is handed back as the library's result, the way a picker returns it.
        shadowOf(editor).receiveResult(library, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        crop(editor, window -> {
            // The crop window starts square, with width and height within 1 px of each other.
            float side = Edge.getWidth();
            assertEquals(side, Edge.getHeight(), 1f);
            // The top-left corner is dragged 60 px down and right, and the side must then have
            // shrunk by more than 40 px.
            drag(window, Edge.LEFT.getPosition(), Edge.TOP.getPosition(), 60);
            assertTrue(Edge.getWidth() < side - 40);
        });

        editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        String profileUrl = server.baseUrl() + "/api/v3/programs/1/profiles/" + ProgramStatePreferences.getProfileId();
        // The upload happens after save without being awaited here, so the profile is polled until
        // it names an avatar.
        ProgramMembers.await(() -> avatar(profileUrl).find());
        Matcher avatar = avatar(profileUrl);
        assertTrue(avatar.find());
        Bitmap held;
        try (InputStream in = new URL(avatar.group()).openStream()) {
            held = BitmapFactory.decodeStream(in);
        }
        assertEquals(held.getWidth(), held.getHeight());
        // Below 400 px shows that the dragged-in crop, not the full-height square, is what reached
        // the server.
        assertTrue(held.getWidth() + " px", held.getWidth() < 400);
    }

    /** Opens the crop screen the picker started, lets adjust move its window, taps Done and hands the result back; the cropped file. */
    static File crop(Activity from, Consumer<View> adjust) throws Exception {
        // Takes the crop screen's intent from what the caller started and lets adjust act on the
        // crop window before Done is tapped.
        Intent crop = ProgramMembers.started(from, CropFragmentActivity.class);
        CropFragmentActivity cropper = Screens.launch(CropFragmentActivity.class, crop);
        adjust.accept(cropper.findViewById(R.id.crop_window));
        cropper.findViewById(R.id.crop_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // The result is delivered to the caller as if the system returned it, and the data path of
        // that result is the cropped file.
        shadowOf(from).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        return new File(shadowOf(cropper).getResultIntent().getData().getPath());
    }

    private static Matcher avatar(String profileUrl) {
        try {
            // Finds an http address containing /uploads/avatar- up to the next quote in the
            // profile JSON; a failed find means there is no avatar yet. Checked exceptions are
            // wrapped so the method can run inside the polling lambda.
            return Pattern.compile("http[^\"]*/uploads/avatar-[^\"]*").matcher(HomeSignedIn.call(profileUrl, null));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Presses at (x, y) and moves by the distance down and right, then lifts. */
    private static void drag(View view, float x, float y, float by) {
        // All four events share one down time and are spaced 10 ms apart. For example, from
        // (100,100) by 60 the view moves to (130,130), then to (160,160), and is lifted there.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x + by / 2, y + by / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x + by, y + by, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, x + by, y + by, 0));
        // Idles the main looper so the view has applied the drag before the caller reads Edge.
        Screens.idle();
    }
}
