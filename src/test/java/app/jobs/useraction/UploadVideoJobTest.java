/*
 * Writes a temporary video file and runs the upload video job. The success event's link must serve
 * the file's bytes and must appear in the member's submissions summary.
 */
package app.jobs.useraction;

import app.jobs.JobCase;
import app.submit.SubmitContentModel;
import com.weldatra.advodroid.events.SubmitContentEvent;
import com.weldatra.advodroid.submitcontent.ContentType;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UploadVideoJobTest extends JobCase {
    /** The video gets an upload link, is uploaded there and is submitted with that link. */
    @Test
    public void videoIsUploadedThenSubmitted() throws Exception {
        File video = File.createTempFile("clip", ".mp4");
        Files.writeString(video.toPath(), "clip bytes");
        SubmitContentModel model = new SubmitContentModel(List.of("10"), ContentType.VIDEO, "Clip", "A clip", null,
                null, null, null, true, false, false, null);
        // Both the selected paths and the media URIs hold the same single path.
        model.mSelectedContentPaths = model.mediaUris = List.of(video.getPath());
        jobs.addJob(new UploadVideoJob(model, "", "video-1", false));
        until(() -> event(SubmitContentEvent.class) != null);
        SubmitContentEvent done = event(SubmitContentEvent.class);
        assertEquals(SubmitContentEvent.Status.SUCCESS, done.getStatus());
        // The link is a full server URL, so it is cut to a path below before send fetches it.
        String link = done.getModel().linkUrl;
        assertEquals("clip bytes", send("GET", link.substring(server.baseUrl().length()), null));
        // The summary must contain this exact link.
        assertTrue(send("GET", "/api/v2/submissions/summary", null).contains(link));
    }
}
