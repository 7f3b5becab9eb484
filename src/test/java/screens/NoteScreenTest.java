package screens;

import android.content.Intent;

import com.google.gson.JsonParser;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.note.NoteActivity;
import com.weldatra.advodroid.util.FeedCache;

import json.JsonUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import start.Screens;

import static org.junit.Assert.assertTrue;

/** A note opened from the feed shows its text, through the binding the app's mapper makes for its layout. */
public class NoteScreenTest extends ScreenCase {
    @Test
    public void aNoteOpensWithItsText() throws Exception {
        String body;
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.baseUrl() + "/api/v2/feed/101").build()).execute()) {
            body = response.body().string();
        }
        Feed note = JsonUtils.fromJson(JsonParser.parseString(body).getAsJsonObject()
                .getAsJsonArray("feed").get(0).toString(), Feed.class);
        FeedCache.getInstance().getFeeds().put("101", note);

        NoteActivity screen = Screens.launch(NoteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NoteActivity.class).putExtra("feed_id", "101"));

        assertTrue(Screens.visibleTexts(screen).toString(), Screens.visibleTexts(screen).contains("Friday at five."));
    }
}
