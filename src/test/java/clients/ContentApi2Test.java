/*
 * Checks the content submission client ContentApi2 end to end against the test server. The first
 * test signs in, reads the sticker list, submits a note for channel "11" and takes the new id from
 * the raw response body. It expects that id first in both the member's submitted feed and the
 * channel feed. Once the note is published as "archived", the channel feed's first item becomes
 * "103". The second test gets an upload address, puts a small temporary file there and reads the
 * same bytes back from the server.
 */
package clients;

import api2.ContentApi2;
import app.config.di.ConfigurationReader;
import app.submit.SubmitContentModel;
import com.android.volley.NetworkResponse;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.api.model.StickersResponse;
import com.weldatra.advodroid.api.model.VideoUploadUrlResponse;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.submitcontent.ContentType;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** A note submitted as SubmitContentJob sends it, then served, with its text and kind, in the member's and the channel's feeds. */
public class ContentApi2Test extends ClientCase {
    @Test
    public void submittedNoteIsServedInTheFeeds() throws Exception {
        String session = signIn("dan@example.test").getData().getSessionId();
        // signIn stored the profile id in ProgramStatePreferences, so it is read back from there
        // for the feed calls.
        String profile = app.injection.ProgramStatePreferences.getProfileId();
        ContentApi2 submissions = network.provideApiServiceH(info);
        // The list carries channel id "11", which the channel feed below is filtered on. The title
        // and text are asserted back from the feed item.
        SubmitContentModel note = new SubmitContentModel(List.of("11"), ContentType.NOTE, "Lunch moved", "To noon.",
                null, null, null, null, true, false, false, null);

        StickersResponse stickers = await(r -> submissions.fetchStickers("1", r::set, r.errors));
        assertEquals("s1", stickers.getStickersList().get(0).getId());

        // submitContent replies with Volley's NetworkResponse, so the id is parsed out of its raw
        // bytes at data.id.
        NetworkResponse sent = await(r -> submissions.submitContent(new ConfigurationReader(), note, r::set, r.errors));
        String id = com.google.gson.JsonParser.parseString(new String(sent.data)).getAsJsonObject()
                .getAsJsonObject("data").get("id").getAsString();

        FeedResponse mine = await(r -> network.provideApiServiceD(info).getSubmittedFeed(session, profile, "1", null,
                "20", "1080", r::set, r.errors));
        Feed item = mine.getFeedItems().get(0);
        assertEquals(id, item.getId());
        assertEquals("Lunch moved", item.getAttributes().getTitle());
        assertEquals("To noon.", item.getDescription());
        assertEquals(ContentType.NOTE, item.getAttributes().getContentType());
        // The same note must also head the feed filtered to channel "11", not only the member's
        // own submissions.
        FeedResponse channel = await(r -> network.provideApiServiceG(info).getFeed(session, "1", null, null, "11",
                null, "20", false, false, "1080", r::set, r.errors));
        assertEquals(id, channel.getFeedItems().get(0).getId());

        // After archiving, the note no longer heads channel "11" and the seeded item "103" does.
        await(r -> submissions.publishContent(id, "archived", new ConfigurationReader(), r::set, r.errors));
        FeedResponse after = await(r -> network.provideApiServiceG(info).getFeed(session, "1", null, null, "11",
                null, "20", false, false, "1080", r::set, r.errors));
        assertEquals("103", after.getFeedItems().get(0).getId());
    }

    /** A video as UploadVideoJob sends it: the upload address, the file put there, then served from it. */
    @Test
    public void uploadedVideoIsServed() throws Exception {
        signIn("ida@example.test");
        File video = File.createTempFile("clip", ".mp4");
        Files.write(video.toPath(), "frames".getBytes());
        VideoUploadUrlResponse upload = await(r -> network.provideApiServiceD(info).getVideoUploadUrl("clip.mp4",
                r::set, r.errors));

        // The progress listener is ignored. The error callback stores the error in the reply, so
        // await fails on it instead of polling until it gives up.
        await(r -> network.provideApiServiceH(info).uploadFileWithRetry(upload.getUrl(), video,
                (current, total, done) -> { }, r::set, error -> r.set(error)));
        // The upload URL is absolute. Stripping the server's base URL leaves the path that served
        // expects, which is read here with an empty session.
        assertEquals("frames", served(upload.getUrl().substring(server.baseUrl().length()), ""));
    }
}
