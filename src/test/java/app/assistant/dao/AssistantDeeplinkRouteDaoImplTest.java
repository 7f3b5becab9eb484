package app.assistant.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.weldatra.advodroid.api.model.assistant.AssistantDeeplinkRoute;
import com.weldatra.advodroid.model.UploadContentJobModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AssistantDeeplinkRouteDaoImplTest {

    public static class TestDatabase extends RoomDatabase {
        @Override
        protected void onOpen(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE `assistant_deeplinks_redux` (`route` TEXT, `endpoint` TEXT, `type` TEXT, `programId` TEXT, `_id` TEXT PRIMARY KEY NOT NULL)");
            db.execSQL("CREATE TABLE `jobs` (`tag` TEXT PRIMARY KEY NOT NULL, `jobType` TEXT, `linkUri` TEXT, `contentUri` TEXT, `submitContentModel` TEXT)");
        }
    }

    private TestDatabase db;

    @Before
    public void open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TestDatabase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    private static AssistantDeeplinkRoute route(String type, String endpoint) {
        AssistantDeeplinkRoute route = new AssistantDeeplinkRoute();
        route.type = type;
        route.dataEndpoint = endpoint;
        return route;
    }

    private int count(String sql) {
        try (Cursor cursor = db.getDatabase().rawQuery(sql, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @Test
    public void routesOfOneTypeCollapsePerProgramAndClearOnlyTouchesThatProgram() {
        AssistantDeeplinkRouteDaoImpl dao = new AssistantDeeplinkRouteDaoImpl(db);
        dao.insertDeeplinks(Arrays.asList(route("inbox", "/v1"), route("search", "/s")), "p1");
        dao.insertDeeplinks(Arrays.asList(route("inbox", "/v2")), "p1");
        dao.insertDeeplinks(Arrays.asList(route("inbox", "/other")), "p2");

        assertEquals(3, count("SELECT COUNT(*) FROM assistant_deeplinks_redux"));
        try (Cursor cursor = db.getDatabase().rawQuery(
                "SELECT endpoint FROM assistant_deeplinks_redux WHERE _id = 'inbox_p1'", null)) {
            cursor.moveToFirst();
            assertEquals("/v2", cursor.getString(0));
        }

        dao.clearDeeplinks("p1");
        assertEquals(1, count("SELECT COUNT(*) FROM assistant_deeplinks_redux"));
        assertEquals(1, count("SELECT COUNT(*) FROM assistant_deeplinks_redux WHERE programId = 'p2'"));
    }

    @Test
    public void uploadJobsAreReplacedByTagAndDeletedByTag() {
        UploadContentJobDaoImpl dao = new UploadContentJobDaoImpl(db);
        dao.insertVarargs(new UploadContentJobModel(null, "link", "content://a", "t1", "video"),
                new UploadContentJobModel(null, null, "content://b", "t2", "image"));
        dao.insertRow(new UploadContentJobModel(null, "link2", "content://a2", "t1", "video"));

        UploadContentJobModel job = dao.getByTag("t1");
        assertEquals("link2", job.linkUri);
        assertEquals("content://a2", job.contentUri);
        assertEquals("video", job.jobType);
        assertNull(dao.getByTag("t2").linkUri);

        dao.deleteByTag("t1");
        assertNull(dao.getByTag("t1"));
        assertEquals("t2", dao.getByTag("t2").tag);
    }
}
