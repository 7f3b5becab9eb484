/*
 * Checks, once the tab has loaded, that the server logged the bootstrap GET for program 1 and that
 * the landing fragment's TabLayout has exactly three tabs. It also checks that the fragment's
 * child fragment manager holds the inbox, explore and notifications fragments at indexes 0, 1 and
 * 2, in that order.
 */
package screens;

import android.app.Activity;

import app.assistant2.AssistantNotificationsFragment;
import app.fragment.AssistantLandingFragment;
import app.hilt.generated.AssistantExploreFragment;

import assistant.di.AssistantInboxFragment;

import com.google.android.material.tabs.TabLayout;
import com.weldatra.dig.android.googleplay.R;

import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The assistant tab loads the server's bootstrap and shows its tabs: inbox, explore, notifications. */
public class AssistantTabTest extends ScreenCase {
    @Test
    public void theBootstrapGivesTheTabs() throws Exception {
        Activity screen = AssistantSignedIn.tab(server.baseUrl(), "tab@demo.example.test");
        assertTrue(server.answered().contains("GET /programs/1/assistant/bootstrap 200"));
        AssistantLandingFragment landing = AssistantSignedIn.landing(screen);
        TabLayout tabs = landing.getView().findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        // The indexes follow the order of the tabs, so this order check depends on all three pages
        // having been added to the child manager.
        List<androidx.fragment.app.Fragment> pages = landing.getChildFragmentManager().getFragments();
        assertTrue(pages.get(0) instanceof AssistantInboxFragment);
        assertTrue(pages.get(1) instanceof AssistantExploreFragment);
        assertTrue(pages.get(2) instanceof AssistantNotificationsFragment);
    }
}
