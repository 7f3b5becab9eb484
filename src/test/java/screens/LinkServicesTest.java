package screens;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.fragment.AssistantLandingFragment;

import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.deeplinking.DeeplinkHandler;
import com.weldatra.dig.android.googleplay.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import start.Screens;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The services link, opened while the app is closed, opens the assistant tab on its explore page. */
public class LinkServicesTest extends ScreenCase {
    @Test
    public void theServicesLinkOpensTheExplorePage() throws Exception {
        ProgramMembers.signIn(server, "services@demo.example.test", "secret1", "1", "demo");
        // The application context, not an activity, starts the handler, because the app is closed.
        DeeplinkHandler handler = Screens.launch(DeeplinkHandler.class,
                DeeplinkHandler.createIntent(RuntimeEnvironment.getApplication(), Uri.parse("sc://services")));
        Intent next = ProgramMembers.started(handler, MainActivity.class);
        assertNotNull(next);
        Activity main = Screens.launch(MainActivity.class, next);
        ViewPager tabs = main.findViewById(R.id.viewPager);
        // Both pagers fill in after launch, so the check is polled; it stays false while the outer
        // adapter is unset, while a tab other than 1 is selected, or while the landing fragment
        // has no view yet.
        assertTrue(ProgramMembers.await(() -> {
            if (tabs.getAdapter() == null || tabs.getCurrentItem() != 1) return false;
            AssistantLandingFragment landing = (AssistantLandingFragment) ((FragmentPagerAdapter) tabs.getAdapter()).getItem(1);
            ViewPager pages = landing.getView() == null ? null : landing.getView().findViewById(R.id.view_pager);
            return pages != null && pages.getAdapter() != null && pages.getCurrentItem() == 1;
        }));
    }
}
