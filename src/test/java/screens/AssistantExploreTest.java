package screens;

import android.app.Activity;

import com.google.android.material.tabs.TabLayout;
import com.weldatra.dig.android.googleplay.R;

import java.util.List;

import org.junit.Test;

import start.Screens;

import static org.junit.Assert.assertTrue;

/** The assistant's explore tab lists what the server offers: its quick actions (the commands). */
public class AssistantExploreTest extends ScreenCase {
    @Test
    public void exploreListsTheQuickActions() throws Exception {
        Activity screen = AssistantSignedIn.tab(server.baseUrl(), "explore@demo.example.test");
        TabLayout tabs = AssistantSignedIn.landing(screen).getView().findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        HomeSignedIn.settle();
        assertTrue(server.answered().contains("GET /assistant/api/v1/programs/1/quick_actions 200"));
        List<String> texts = Screens.visibleTexts(screen);
        assertTrue(texts.toString(), texts.contains("Say hello") && texts.contains("Holiday balance"));
    }
}
