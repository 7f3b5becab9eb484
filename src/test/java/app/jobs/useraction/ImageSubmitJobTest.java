/*
 * Writes two temporary images and submits them with the image submit job. The test then checks
 * four things: a success event, the model's link serving the first image, two uploads answered by
 * the server, and the post listed in the member's submissions summary.
 */
package app.jobs.useraction;

import app.jobs.JobCase;
import app.submit.SubmitContentModel;
import com.weldatra.advodroid.events.SubmitContentEvent;
import com.weldatra.advodroid.submitcontent.ContentType;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ImageSubmitJobTest extends JobCase {
    /** Each picked image is uploaded in turn, then the post is submitted with their links. */
    @Test
    public void imagesAreUploadedThenSubmitted() throws Exception {
        List<String> paths = new ArrayList<>();
        // Each file gets its own text, so the served copy shows which image a link points to.
        for (String text : List.of("first image", "second image")) {
            File image = File.createTempFile("pick", ".jpg");
            Files.writeString(image.toPath(), text);
            paths.add(image.getPath());
        }
        SubmitContentModel model = new SubmitContentModel(List.of("10"), ContentType.IMAGE, "Photos", "Two.", null,
                null, null, null, true, false, false, null);
        model.mSelectedContentPaths = paths;
        jobs.addJob(new ImageSubmitJob(model, "images-1", false));
        until(() -> event(SubmitContentEvent.class) != null);
        SubmitContentEvent done = event(SubmitContentEvent.class);
        assertEquals(SubmitContentEvent.Status.SUCCESS, done.getStatus());
        // The link is cut to a path relative to the server base, and that path must serve the
        // first file's text.
        assertEquals("first image", send("GET", done.getModel().linkUrl.substring(server.baseUrl().length()), null));
        // Counts answered PUT or POST upload requests with status 200, and expects exactly one per
        // image.
        assertEquals(2, server.answered().stream().filter(r -> r.matches("(PUT|POST) /uploads/.* 200")).count());
        assertTrue(send("GET", "/api/v2/submissions/summary", null).contains("Photos"));
    }
}
