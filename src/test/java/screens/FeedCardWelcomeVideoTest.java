package screens;

import android.app.Activity;
import android.webkit.WebView;

import androidx.compose.ui.platform.EmittedNode;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.MovieBox;
import com.coremedia.iso.boxes.TrackBox;
import com.googlecode.mp4parser.MemoryDataSourceImpl;
import com.weldatra.advodroid.activity.FeedWebViewActivity;
import com.weldatra.dig.android.googleplay.R;

import java.util.List;

import org.junit.Test;

import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home feed's welcome video card shows its title and text, its picture opens the screen that plays the video, a video file, and its button tells the server the video was watched, and the feed read again leaves it out. */
public class FeedCardWelcomeVideoTest extends ScreenCase {
    @Test
    public void theWelcomeVideoCardIsAcknowledged() throws Exception {
        Activity home = HomeSignedIn.home(server.baseUrl(), "welcome@demo.example.test");
        String session = HomeSignedIn.session;
        List<EmittedNode> nodes = HomeSignedIn.cardNodes(home, "Welcome aboard");
        String shown = nodes.stream().map(EmittedNode::getText).toList().toString();
        assertTrue(shown, shown.contains("Welcome aboard") && shown.contains("A minute on how the program works."));

        // its picture opens the screen that plays the video
        nodes.stream().filter(node -> node.getOnClick() != null).findFirst().get().click();
        Activity video = Screens.launch(FeedWebViewActivity.class, Screens.nextStarted(home, 2000));
        ExploreChannelsTest.settle();
        assertFalse(video.isFinishing());
        String loaded = shadowOf((WebView) video.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "/files/welcome.mp4", loaded);
        // what it loads is a video: a video track, and a length to play
        try (okhttp3.Response file = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(loaded).build()).execute()) {
            assertEquals("video/mp4", file.header("Content-Type"));
            MovieBox movie = new IsoFile(new MemoryDataSourceImpl(file.body().bytes())).getMovieBox();
            assertTrue(movie.getMovieHeaderBox().getDuration() > 0);
            assertEquals("vide", movie.getBoxes(TrackBox.class).get(0).getMediaBox().getHandlerBox().getHandlerType());
        }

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
