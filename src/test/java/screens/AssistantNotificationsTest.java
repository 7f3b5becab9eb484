package screens;

import android.app.Activity;

import com.google.android.material.tabs.TabLayout;
import com.weldatra.dig.android.googleplay.R;

import java.util.List;

import org.junit.Test;

import start.Screens;

import static org.junit.Assert.assertTrue;

/** The assistant's notifications tab lists the member's notifications from the server. */
public class AssistantNotificationsTest extends ScreenCase {
    @Test
    public void notificationsAreListed() throws Exception {
        Activity screen = AssistantSignedIn.tab(server.baseUrl(), "notes@demo.example.test");
        TabLayout tabs = AssistantSignedIn.landing(screen).getView().findViewById(R.id.tab_layout);
        tabs.getTabAt(2).select();
        HomeSignedIn.settle();
        List<String> texts = Screens.visibleTexts(screen);
        assertTrue(texts.toString(), texts.contains("Payslip ready") && texts.contains("Your March payslip is available."));
    }
}
