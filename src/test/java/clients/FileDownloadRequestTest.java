/*
 * Downloads /files/terms.html through FileDownloadRequest on the app's request queue into the
 * app's files directory. It checks that the listener receives the target file and that the file's
 * contents match what the server serves at that path.
 */
package clients;

import api.FileDownloadRequest;
import com.android.volley.Request;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** A program file downloaded as ProgramDataHelper caches it: through the app's request queue to a file. */
public class FileDownloadRequestTest extends ClientCase {
    @Test
    public void downloadWritesTheServedFile() throws Exception {
        File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "program/terms.html");
        // The error listener stores the error in the reply, so await fails with it at once instead
        // of waiting through its whole polling loop.
        File saved = await(r -> new FileDownloadRequest(Request.Method.GET, server.baseUrl() + "/files/terms.html",
                target, r::set, error -> r.set(error)).addToRequestQueue());
        assertEquals(target, saved);
        assertEquals(served("/files/terms.html", ""), new String(Files.readAllBytes(saved.toPath())));
    }
}
