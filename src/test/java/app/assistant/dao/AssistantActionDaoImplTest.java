/*
 * Checks AssistantActionDaoImpl against a test database opened before each test and closed after
 * it: actions are stored per program, a second insert of the same action name for a program
 * replaces the first, and clearing one program leaves the others.
 */
package app.assistant.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.room.EmptyResultSetException;

import com.weldatra.advodroid.api.model.assistant.AssistantActions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AssistantActionDaoImplTest {
    private TestDatabase db;

    @Before
    public void open() {
        db = TestDatabase.open();
    }

    @After
    public void close() {
        db.close();
    }

    private static AssistantActions action(String name, String endpoint) {
        AssistantActions action = new AssistantActions();
        action.setAction(name);
        action.setEndpoint(endpoint);
        return action;
    }

    @Test
    public void actionsAreKeptOnePerKindAndProgramAndClearedByProgram() {
        AssistantActionDaoImpl dao = new AssistantActionDaoImpl(db);
        // p1 first gets inbox_count at /old plus search; the next insert must replace /old with
        // /new, while p2 gets a row of its own.
        dao.insertActions(Arrays.asList(action("inbox_count", "/old"), action("search", "/s")), "p1");
        dao.insertActions(Arrays.asList(action("inbox_count", "/new")), "p1");
        dao.insertActions(Arrays.asList(action("inbox_count", "/p2")), "p2");

        assertEquals("/new", dao.getAction("p1", "inbox_count").blockingGet().getEndpoint());
        assertEquals("/p2", dao.getAction("p2", "inbox_count").blockingGet().getEndpoint());

        dao.clearActions("p1");
        // With p1 cleared, the lookup finds no row and the Single fails with Room's
        // EmptyResultSetException instead of giving null.
        assertTrue(dao.getAction("p1", "search").test().errors().get(0) instanceof EmptyResultSetException);
        // Only p2's inbox_count is left: p1 had two rows, inbox_count at /new and search, because
        // /old was replaced and not kept as an extra row.
        assertEquals(1, db.count("SELECT COUNT(*) FROM assistant_actions"));
    }
}
