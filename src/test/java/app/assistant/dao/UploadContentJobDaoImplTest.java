/*
 * Checks UploadContentJobDaoImpl on the jobs table, where tag is the primary key. Inserting a job
 * with an existing tag replaces that row, and both lookup and deletion go by tag.
 */
package app.assistant.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.weldatra.advodroid.model.UploadContentJobModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UploadContentJobDaoImplTest {
    private TestDatabase db;

    @Before
    public void open() {
        db = TestDatabase.open();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void uploadJobsAreReplacedByTagAndDeletedByTag() {
        UploadContentJobDaoImpl dao = new UploadContentJobDaoImpl(db);
        dao.insertVarargs(new UploadContentJobModel(null, "link", "content://a", "t1", "video"),
                new UploadContentJobModel(null, null, "content://b", "t2", "image"));
        // This job has the same tag t1 as the first one, so the test expects it to replace that
        // row rather than add a second.
        dao.insertRow(new UploadContentJobModel(null, "link2", "content://a2", "t1", "video"));

        UploadContentJobModel job = dao.getByTag("t1");
        assertEquals("link2", job.linkUri);
        assertEquals("content://a2", job.contentUri);
        assertEquals("video", job.jobType);
        assertNull(dao.getByTag("t2").linkUri);

        dao.deleteByTag("t1");
        // After deletion getByTag returns null instead of throwing, and the t2 row is left in
        // place.
        assertNull(dao.getByTag("t1"));
        assertEquals("t2", dao.getByTag("t2").tag);
    }
}
