package screens;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.injection.ProgramStatePreferences;
import app.userprofile.di.EditProfileFragment;

import com.weldatra.advodroid.userprofile.UserProfileEditActivity;
import com.weldatra.dig.android.googleplay.R;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile's edit control opens the editor: a blank name is refused with the server's message;
 * a new name and a photo from the library reach the server, and the profile shows the name.
 */
public class ProfileEditTest extends ScreenCase {
    @Test
    public void editedNameAndPhotoReachServerAndProfile() throws Exception {
        Activity home = ProfileMenu.open(server.baseUrl(), "cam.ray@demo.example.test");
        String profileUrl = server.baseUrl() + "/api/v3/programs/1/profiles/" + ProgramStatePreferences.getProfileId();
        HomeSignedIn.call(profileUrl, "{\"user\":{\"name\":\"Cam Ray\"}}");
        Activity profile = ProfileMenu.follow(ProfileMenu.tap(home, "Profile"));
        HomeSignedIn.settle();

        profile.findViewById(R.id.profile_edit).performClick();
        Intent edit = Screens.nextStarted(profile, 5000);
        UserProfileEditActivity editor = Screens.launch(UserProfileEditActivity.class, edit);
        HomeSignedIn.settle();

        name(editor).setText(" ");
        save(editor);
        assertTrue(Screens.visibleTexts(editor).toString(), Screens.visibleTexts(editor).contains("Name can't be blank"));
        assertFalse(editor.isFinishing());

        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        editor.findViewById(R.id.change_photo).performClick();
        Screens.idle();
        ((ListView) SubmitSteps.first(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), ListView.class))
                .performItemClick(null, 0, 0);
        Intent library = Screens.nextStarted(editor, 5000);
        assertEquals(Intent.ACTION_GET_CONTENT, library.getAction());
        File photo = new File(editor.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(editor).receiveResult(library, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        File cropped = CropProfilePhotoTest.crop(editor, window -> { });
        name(editor).setText("Bea Stone");
        save(editor);
        HomeSignedIn.settle();
        assertTrue(editor.isFinishing());
        ProgramMembers.await(() -> !cropped.exists());
        String held = HomeSignedIn.call(profileUrl, null);
        assertTrue(held, held.contains("\"name\":\"Bea Stone\"") && held.contains("/uploads/avatar-"));

        shadowOf(profile).receiveResult(edit, Activity.RESULT_CANCELED, null);
        HomeSignedIn.settle();
        assertEquals("Bea Stone", ((TextView) profile.findViewById(R.id.profile_name)).getText().toString());
    }

    private static void save(UserProfileEditActivity editor) throws InterruptedException {
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        HomeSignedIn.settle();
    }

    /** The editor's Name field. */
    private static EditText name(UserProfileEditActivity editor) {
        EditProfileFragment fragment = (EditProfileFragment) editor.getSupportFragmentManager()
                .findFragmentByTag(EditProfileFragment.class.getSimpleName());
        ViewGroup fields = fragment.mViewBinder.fields;
        for (int i = 0; i < fields.getChildCount(); i++) {
            View text = fields.getChildAt(i).findViewById(R.id.text_area);
            if (text != null && "Name".contentEquals(((EditText) text).getHint())) {
                return (EditText) text;
            }
        }
        throw new AssertionError("no Name field");
    }
}
