/*
 * Checks AssistantDeeplinkRouteDaoImpl on the assistant_deeplinks_redux table: each row's id joins
 * the route type and the program, so a later route of the same type for a program replaces the
 * earlier one, and clearing works per program.
 */
package app.assistant.dao;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.weldatra.advodroid.api.model.assistant.AssistantDeeplinkRoute;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AssistantDeeplinkRouteDaoImplTest {
    private TestDatabase db;

    @Before
    public void open() {
        db = TestDatabase.open();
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

    @Test
    public void routesOfOneTypeCollapsePerProgramAndClearOnlyTouchesThatProgram() {
        AssistantDeeplinkRouteDaoImpl dao = new AssistantDeeplinkRouteDaoImpl(db);
        dao.insertDeeplinks(Arrays.asList(route("inbox", "/v1"), route("search", "/s")), "p1");
        dao.insertDeeplinks(Arrays.asList(route("inbox", "/v2")), "p1");
        dao.insertDeeplinks(Arrays.asList(route("inbox", "/other")), "p2");

        // p1's inbox and search and p2's inbox make three rows; p1's second inbox insert replaced
        // its row rather than adding one.
        assertEquals(3, db.count("SELECT COUNT(*) FROM assistant_deeplinks_redux"));
        // The row is read by its composed id, type, underscore, program, which shows the newer /v2
        // is the endpoint kept.
        try (Cursor cursor = db.getDatabase().rawQuery(
                "SELECT endpoint FROM assistant_deeplinks_redux WHERE _id = 'inbox_p1'", null)) {
            cursor.moveToFirst();
            assertEquals("/v2", cursor.getString(0));
        }

        // Clearing p1 must remove both of its rows and leave p2's one row as it was.
        dao.clearDeeplinks("p1");
        assertEquals(1, db.count("SELECT COUNT(*) FROM assistant_deeplinks_redux"));
        assertEquals(1, db.count("SELECT COUNT(*) FROM assistant_deeplinks_redux WHERE programId = 'p2'"));
    }
}
