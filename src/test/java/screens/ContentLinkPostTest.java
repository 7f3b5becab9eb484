package screens;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.weldatra.advodroid.deeplinking.DeepLinkingSingleFeedItemActivity;
import com.weldatra.advodroid.deeplinking.DeeplinkHandler;

import org.junit.Test;

import routing.DeepLinkRequestFactory;
import routing.Route;
import start.Screens;

import static org.junit.Assert.assertTrue;

/** A link to a post (the question 103), opened while signed in, shows that one post. */
public class ContentLinkPostTest extends ScreenCase {
    @Test
    public void aPostLinkShowsThePost() throws Exception {
        Activity screen = HomeSignedIn.home(server.baseUrl(), "linked@demo.example.test");
        Intent next = DeeplinkHandler.createIntent(screen,
                Uri.parse(DeepLinkRequestFactory.buildUrl(Route.RouteType.POST, null) + "/103"));
        // the link handler, the link screen with its loading dialog, then the post
        for (int i = 0; i < 3 && next != null; i++) {
            screen = Screens.launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            HomeSignedIn.settle();
            next = Screens.nextStarted(screen, 3000);
        }
        assertTrue(String.valueOf(screen), screen instanceof DeepLinkingSingleFeedItemActivity);
        assertTrue(Screens.visibleTexts(screen).toString(), Screens.visibleTexts(screen).contains("Which day suits the offsite?"));
    }
}
