package screens;

import android.app.Activity;

import app.submit.fragment.SubmitContainerFragment;

import org.junit.Test;

import start.Screens;

import static org.junit.Assert.assertTrue;

/** The submit tab offers the kinds of post and shows the member's stats and posts from the server. */
public class SubmitTabTest extends ScreenCase {
    @Test
    public void theTabOffersEachKindOfPostAndListsThePosts() throws Exception {
        Activity home = HomeSignedIn.home(server.baseUrl(), "tab@demo.example.test");
        HomeSignedIn.post(server.baseUrl(), "Posted before", "all");
        SubmitContainerFragment tab = SubmitSteps.tap(home);
        SubmitSteps.pull(tab);
        String shown = Screens.visibleTexts(home).toString();
        for (String kind : new String[] {"Image", "Video", "Link", "Note", "Article", "Posted before"}) {
            assertTrue(shown, shown.contains(kind));
        }
    }
}
