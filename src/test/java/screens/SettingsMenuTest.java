/*
 * Signs a member in through the profile menu, then walks a table of menu labels, each paired with
 * the activity class it should start. For every label it taps the entry, checks which class the
 * started intent targets, and then launches that intent.
 */
package screens;

import android.app.Activity;
import android.content.Intent;

import com.weldatra.advodroid.contentlists.ContentListActivity;
import com.weldatra.advodroid.explore.DiscoverActivity;
import com.weldatra.advodroid.preferences.SCPreferencesFragmentActivity;
import com.weldatra.advodroid.qrcode.OrganizationCodeActivity;
import com.weldatra.advodroid.ui.common.ShareIntentBlankActivity;
import com.weldatra.advodroid.userprofile.UserProfileActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The menu tab lists its entries and each opens its screen. */
public class SettingsMenuTest extends ScreenCase {
    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        Activity home = ProfileMenu.open(server.baseUrl(), "menu@demo.example.test");
        // Each row holds the label as it shows in the menu and the full class name expected on the
        // started intent's component, so a new entry needs one more row here.
        String[][] entries = {
                {"Explore", DiscoverActivity.class.getName()},
                {"Bookmarks", ContentListActivity.class.getName()},
                {"Profile", UserProfileActivity.class.getName()},
                {"Settings", SCPreferencesFragmentActivity.class.getName()},
                {"Invite coworkers", ShareIntentBlankActivity.class.getName()},
                {"Share organization code", OrganizationCodeActivity.class.getName()},
        };
        for (String[] entry : entries) {
            Intent next = ProfileMenu.tap(home, entry[0]);
            assertNotNull(entry[0] + " opened nothing", next);
            // The label is the assertion message, so a mismatch names the entry that went to the
            // wrong screen.
            assertEquals(entry[0], entry[1], next.getComponent().getClassName());
            // Launching the intent also checks that the target screen comes up, not only that it
            // was asked for.
            assertNotNull(ProfileMenu.follow(next));
        }
    }
}
