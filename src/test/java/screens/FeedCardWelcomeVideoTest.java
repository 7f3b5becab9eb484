package screens;

import android.app.Activity;

import androidx.compose.ui.platform.EmittedNode;

import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** The home feed's welcome video card shows its title and text, and its button tells the server the video was watched, and the feed read again leaves it out. */
public class FeedCardWelcomeVideoTest extends ScreenCase {
    @Test
    public void theWelcomeVideoCardIsAcknowledged() throws Exception {
        Activity home = HomeSignedIn.home(server.baseUrl(), "welcome@demo.example.test");
        String session = HomeSignedIn.session;
        List<EmittedNode> nodes = HomeSignedIn.cardNodes(home, "Welcome aboard");
        String shown = nodes.stream().map(EmittedNode::getText).toList().toString();
        assertTrue(shown, shown.contains("Welcome aboard") && shown.contains("A minute on how the program works."));

        // The button is emitted just before its label.
        for (int i = 1; i < nodes.size(); i++) {
            if ("Confirm".equals(nodes.get(i).getText())) {
                nodes.get(i - 1).click();
            }
        }
        FeedCardSignedIn.await(() -> FeedCardSignedIn.read(server, "/api/v3/programs/1/app_startup", session).contains("\"welcome_video_watched\":true"));
        assertTrue(server.answered().toString(),
                FeedCardSignedIn.read(server, "/api/v3/programs/1/app_startup", session).contains("\"welcome_video_watched\":true"));

        // the feed read again on reopening leaves the watched video out
        Activity again = HomeSignedIn.open();
        assertTrue(HomeSignedIn.cardNodes(again, "Summer party").toString(), !HomeSignedIn.cardNodes(again, "Summer party").isEmpty());
        assertTrue(HomeSignedIn.cardNodes(again, "Welcome aboard").toString(), HomeSignedIn.cardNodes(again, "Welcome aboard").isEmpty());
    }
}
