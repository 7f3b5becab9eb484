package screens;

import android.app.Activity;
import android.content.Intent;

import com.weldatra.advodroid.submitcontent.SubmitContentActivity;
import com.weldatra.advodroid.userprofile.ConfirmIdentityActivity;
import com.weldatra.dig.android.googleplay.R;

import org.junit.Test;
import org.robolectric.Shadows;

import start.Screens;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** In a program that asks members to confirm who they are, the first post asks for the name first; the confirmation is kept by the server and the post goes. */
public class SubmitIdentityTest extends ScreenCase {
    @Test
    public void theFirstPostAsksForTheNameAndThenGoes() throws Exception {
        String email = "who@demo.example.test";
        String profileId = HomeSignedIn.signUp(server.baseUrl(), email).get("profile_id").getAsString();
        HomeSignedIn.session = ProgramMembers.signIn(server, email, "secret1", "2", "second");
        Activity home = HomeSignedIn.open();
        SubmitContentActivity screen = SubmitSteps.open(SubmitSteps.tap(home), "Note");
        screen.binding.submissionMediaView.getDescription().setText("Who I am");
        SubmitSteps.pick(screen, "Team");
        screen.binding.postButton.performClick();
        Intent ask = ProgramMembers.started(screen, ConfirmIdentityActivity.class);
        assertNotNull("the post did not ask for the member's name", ask);
        ConfirmIdentityActivity confirm = Screens.launch(ConfirmIdentityActivity.class, ask);
        assertFalse("the confirmation closed before the name was given", confirm.isFinishing());
        ((android.widget.EditText) confirm.findViewById(R.id.first_name_input)).setText("Ada");
        ((android.widget.EditText) confirm.findViewById(R.id.last_name_input)).setText("Lovelace");
        // A member takes seconds to type two names; the post's tap guard (550 ms on the wall clock)
        // drops a second post within that time, so the confirmation comes back after it.
        Thread.sleep(600);
        confirm.findViewById(R.id.submit_button).performClick();
        ProgramMembers.await(confirm::isFinishing);
        Shadows.shadowOf(screen).receiveResult(ask, Shadows.shadowOf(confirm).getResultCode(), Shadows.shadowOf(confirm).getResultIntent());
        HomeSignedIn.settle();

        String profile = HomeSignedIn.call(server.baseUrl() + "/api/v3/programs/2/profiles/" + profileId, null);
        assertTrue(profile, profile.contains("\"identity_confirmed\":true"));
        assertTrue(SubmitSteps.held(server.baseUrl()), SubmitSteps.reaches(server.baseUrl(), "Who I am"));
    }
}
