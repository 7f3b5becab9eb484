/*
 * Signs a member in through the launcher and checks that it settles on MainActivity, whose bottom
 * bar has four items. It clicks each tab from last to first. Each click must move the pager to
 * that position and show the fragment class expected there. The run ends with "All" visible.
 */
package screens;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.fragment.AssistantLandingFragment;
import app.settings.MainMenuFragment;
import app.submit.fragment.SubmitContainerFragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.dig.android.googleplay.R;

import ixretra.FeedsFragment;

import org.junit.Test;

import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** After a sign-in the bottom bar has the program's tabs (it allows posting), and each opens its screen. */
public class HomeTabsTest extends ScreenCase {
    @Test
    public void eachTabOpensItsScreen() throws Exception {
        Activity screen = HomeSignedIn.home(server.baseUrl(), "tabs@demo.example.test");
        assertTrue(screen instanceof MainActivity);
        AHBottomNavigation bar = screen.findViewById(R.id.bottomNavigation);
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // The classes are in tab order, so screens[tab] is the fragment expected at that pager
        // position.
        Class<?>[] screens = {FeedsFragment.class, AssistantLandingFragment.class, SubmitContainerFragment.class, MainMenuFragment.class};
        assertEquals(screens.length, bar.getItemsCount());

        // Walking backwards ends with the first tab selected, so the closing check reads the feed
        // tab's screen.
        for (int tab = screens.length - 1; tab >= 0; tab--) {
            bar.getViewAtPosition(tab).performClick();
            Screens.idle();
            assertEquals(tab, pager.getCurrentItem());
            Fragment shown = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
            assertTrue(screens[tab].isInstance(shown));
            // isShown is true only when the view and all its ancestors are visible and attached to
            // a window, so a fragment whose view exists but is not displayed fails here.
            assertTrue(shown.getView().isShown());
        }
        assertTrue(Screens.visibleTexts(screen).contains("All"));
    }
}
