/*
 * Runs the article submit job twice against the test server. The first run uses a real temporary
 * image, and the upload is confirmed by reading the served copy back. The second run uses a path
 * that was never created, and it must end in a deleted-image status instead of an upload.
 */
package app.jobs.useraction;

import app.jobs.JobCase;
import app.submit.SubmitContentModel;
import com.weldatra.advodroid.events.SubmitContentEvent;
import com.weldatra.advodroid.events.UploadingContentEvent;
import com.weldatra.advodroid.submitcontent.ContentType;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ArticleSubmitJobTest extends JobCase {
    /** The article's image is uploaded and its served link posted; a deleted image is reported instead. */
    @Test
    public void uploadsImageOrReportsItDeleted() throws Exception {
        File image = File.createTempFile("cover", ".jpg");
        Files.writeString(image.toPath(), "cover image");
        jobs.addJob(new ArticleSubmitJob(article(image), "article-1"));
        // The condition needs both the upload event and its path, so the wait lasts until the bus
        // carries an upload event that already holds a link.
        until(() -> event(UploadingContentEvent.class) != null && event(UploadingContentEvent.class).getCdnPath() != null);
        UploadingContentEvent done = event(UploadingContentEvent.class);
        assertEquals("article-1", done.getJobTag());
        assertTrue(done.getCdnPath(), done.getCdnPath().startsWith(server.baseUrl() + "/uploads/"));
        // Strips the server base from the link so send can fetch it as a path, and the body must
        // equal the text written to the file above.
        assertEquals("cover image", send("GET", done.getCdnPath().substring(server.baseUrl().length()), null));

        // Cleared so the lookup below cannot find events left by the first run.
        events.clear();
        // This file is never created, so the job finds nothing at this path.
        File gone = new File(image.getParent(), "gone.jpg");
        jobs.addJob(new ArticleSubmitJob(article(gone), "article-2"));
        until(() -> event(SubmitContentEvent.class) != null);
        assertEquals(SubmitContentEvent.Status.IMAGE_DELETED_ON_DEVICE, event(SubmitContentEvent.class).getStatus());
    }

    private static SubmitContentModel article(File image) {
        SubmitContentModel model = new SubmitContentModel(List.of("10"), ContentType.ARTICLE, "Cover", "", null,
                null, null, null, true, false, false, null);
        model.mSelectedContentPaths = List.of(image.getPath());
        return model;
    }
}
