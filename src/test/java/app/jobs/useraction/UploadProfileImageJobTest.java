/*
 * Uploads a temporary image as the member's avatar, then checks that the local file is removed and
 * the profile points at the uploaded avatar. Running the job again on the now missing file must
 * post a deleted-image event and send no request.
 */
package app.jobs.useraction;

import android.net.Uri;
import app.jobs.JobCase;
import com.weldatra.advodroid.events.UploadAvatarEvent;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UploadProfileImageJobTest extends JobCase {
    /** The picked image becomes the member's avatar and the local copy is removed; a deleted one is reported, not sent. */
    @Test
    public void uploadsOrReportsDeletedImage() throws Exception {
        File image = File.createTempFile("avatar", ".jpg");
        Files.write(image.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, 7, 7, 7});
        jobs.addJob(new UploadProfileImageJob(Uri.fromFile(image).toString(), "1", session, profile));
        // The file's removal is what marks the first run as done.
        until(() -> !image.exists());
        assertTrue(server.answered().contains("POST /api/v2/profiles/" + profile + "/avatar 200"));
        assertTrue(send("GET", "/api/v3/programs/1/profiles/" + profile, null).contains("/uploads/avatar-" + profile));

        // Counts the answered requests before the second run, since that count must not grow.
        int requests = server.answered().size();
        jobs.addJob(new UploadProfileImageJob(Uri.fromFile(image).toString(), "1", session, profile));
        until(() -> event(UploadAvatarEvent.class) != null);
        assertEquals(UploadAvatarEvent.Status.IMAGE_DELETED_ONDEVICE, event(UploadAvatarEvent.class).getStatus());
        assertEquals(requests, server.answered().size());
        assertFalse(image.exists());
    }
}
