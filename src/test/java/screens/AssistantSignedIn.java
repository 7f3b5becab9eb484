package screens;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.cache.AssistantManager;
import app.fragment.AssistantLandingFragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.material.tabs.TabLayout;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.dig.android.googleplay.R;

/** A signed-in member on MainActivity's assistant tab. */
final class AssistantSignedIn {
    private AssistantSignedIn() {
    }

    /**
     * Signs in and taps the assistant tab; returns the main screen once the bootstrap the tab
     * fetched has reached the app's cache (its lists, links and actions), as a member waits for
     * the tab to load.
     */
    static Activity tab(String baseUrl, String email) throws Exception {
        Activity screen = HomeSignedIn.home(baseUrl, email);
        AHBottomNavigation bar = screen.findViewById(R.id.bottomNavigation);
        bar.getViewAtPosition(1).performClick();
        HomeSignedIn.settle();
        AssistantManager cache = CacheManager.getInstance().getAssistantDataCache();
        ProgramMembers.await(() -> !cache.getBootstrapEndpoint("todos").isEmpty() && !cache.getDeeplinkEndpoint("poll").isEmpty()
                && !cache.getActionEndpoint("search").isEmpty());
        return screen;
    }

    static AssistantLandingFragment landing(Activity screen) {
        ViewPager pager = screen.findViewById(R.id.viewPager);
        return (AssistantLandingFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
    }

    /** Selects the assistant's tab at the position (0 inbox, 1 explore, 2 notifications). */
    static void openTab(Activity screen, int position) throws InterruptedException {
        TabLayout tabs = landing(screen).getView().findViewById(R.id.tab_layout);
        tabs.getTabAt(position).select();
        HomeSignedIn.settle();
    }
}
