/*
 * Checks that the profile screen shows what the server holds for the signed-in member: the name
 * and avatar set through the profile endpoint, and one news post made before the screen opens.
 */
package screens;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import app.injection.ProgramStatePreferences;

import com.weldatra.advodroid.userprofile.UserProfileActivity;
import com.weldatra.dig.android.googleplay.R;

import org.junit.Test;

import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The menu's Profile entry shows the member's name, photo, post stats and posts from the server. */
public class ProfileViewTest extends ScreenCase {
    @Test
    public void profileShowsNamePhotoStatsAndPosts() throws Exception {
        Activity home = ProfileMenu.open(server.baseUrl(), "ann.lee@demo.example.test");
        // The profile id stored at sign-in picks the endpoint. The avatar URL points at a file on
        // the replacement server, so the image view can end up with a drawable.
        HomeSignedIn.call(server.baseUrl() + "/api/v3/programs/1/profiles/" + ProgramStatePreferences.getProfileId(),
                "{\"user\":{\"name\":\"Ann Lee\",\"avatar_url\":\"" + server.baseUrl() + "/files/avatar.png\"}}");
        HomeSignedIn.post(server.baseUrl(), "My first post", "news");

        Activity profile = ProfileMenu.follow(ProfileMenu.tap(home, "Profile"));
        assertTrue(profile instanceof UserProfileActivity);
        HomeSignedIn.settle();
        assertEquals("Ann Lee", ((TextView) profile.findViewById(R.id.profile_name)).getText().toString());
        assertNotNull(((ImageView) profile.findViewById(R.id.profile_avatar)).getDrawable());
        // The single post made above, with no views or likes on it, gives these counts.
        assertEquals("1 posts · 0 views · 0 likes", ((TextView) profile.findViewById(R.id.profile_stats)).getText().toString());
        assertTrue(Screens.visibleTexts(profile).toString(), Screens.visibleTexts(profile).contains("My first post"));
    }
}
