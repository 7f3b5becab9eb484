/*
 * Signs in, sets the member's name on the server, opens the profile from the menu and then the
 * editor. Saving a blank name must keep the editor open and show the server's message. Saving "Bea
 * Stone" must finish the editor and store the name on the server, and the profile must show the
 * name once it gets the editor's result. name finds the Name field by its hint among the
 * fragment's field rows, and save calls the save action directly.
 */
package screens;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.injection.ProgramStatePreferences;
import app.userprofile.di.EditProfileFragment;

import com.weldatra.advodroid.userprofile.UserProfileEditActivity;
import com.weldatra.dig.android.googleplay.R;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;


import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile's edit control opens the editor: a blank name is refused with the server's message;
 * a new name reaches the server, and the profile shows it (a new photo: CropProfilePhotoTest).
 */
public class ProfileEditTest extends ScreenCase {
    @Test
    public void editedNameReachesServerAndProfile() throws Exception {
        Activity home = ProfileMenu.open(server.baseUrl(), "cam.ray@demo.example.test");
        String profileUrl = server.baseUrl() + "/api/v3/programs/1/profiles/" + ProgramStatePreferences.getProfileId();
        // A known name is set before the profile loads, so the later change can be told apart from
        // it.
        HomeSignedIn.call(profileUrl, "{\"user\":{\"name\":\"Cam Ray\"}}");
        Activity profile = ProfileMenu.follow(ProfileMenu.tap(home, "Profile"));
        HomeSignedIn.settle();

        profile.findViewById(R.id.profile_edit).performClick();
        Intent edit = Screens.nextStarted(profile, 5000);
        UserProfileEditActivity editor = Screens.launch(UserProfileEditActivity.class, edit);
        HomeSignedIn.settle();

        // A lone space tests that whitespace alone counts as blank; the refusal keeps the editor
        // from finishing.
        name(editor).setText(" ");
        save(editor);
        assertTrue(Screens.visibleTexts(editor).toString(), Screens.visibleTexts(editor).contains("Name can't be blank"));
        assertFalse(editor.isFinishing());

        name(editor).setText("Bea Stone");
        save(editor);
        HomeSignedIn.settle();
        assertTrue(editor.isFinishing());
        // Reads the profile back from the server to confirm that the save reached it.
        String held = HomeSignedIn.call(profileUrl, null);
        assertTrue(held, held.contains("\"name\":\"Bea Stone\""));

        // The result comes back canceled with no data, so the profile must show the new name by
        // reloading, not from anything the result carries.
        shadowOf(profile).receiveResult(edit, Activity.RESULT_CANCELED, null);
        HomeSignedIn.settle();
        assertEquals("Bea Stone", ((TextView) profile.findViewById(R.id.profile_name)).getText().toString());
    }

    private static void save(UserProfileEditActivity editor) throws InterruptedException {
        // A fake menu item with the save id goes straight to onOptionsItemSelected, skipping the
        // toolbar.
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        HomeSignedIn.settle();
    }

    /** The editor's Name field. */
    private static EditText name(UserProfileEditActivity editor) {
        // The fragment is found by the tag equal to its simple class name.
        EditProfileFragment fragment = (EditProfileFragment) editor.getSupportFragmentManager()
                .findFragmentByTag(EditProfileFragment.class.getSimpleName());
        ViewGroup fields = fragment.mViewBinder.fields;
        // Each row's text_area is checked and matched by the hint "Name"; contentEquals compares
        // the CharSequence hint directly, and if no row matches the test fails with "no Name
        // field".
        for (int i = 0; i < fields.getChildCount(); i++) {
            View text = fields.getChildAt(i).findViewById(R.id.text_area);
            if (text != null && "Name".contentEquals(((EditText) text).getHint())) {
                return (EditText) text;
            }
        }
        throw new AssertionError("no Name field");
    }
}
