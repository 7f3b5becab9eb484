/*
 * Checks that AssistantBootStrapDaoImpl stores bootstrap items per program, keeps one row per type
 * within a program, and returns a program's rows in the order they had in the list.
 */
package app.assistant.dao;

import static org.junit.Assert.assertEquals;

import com.weldatra.advodroid.api.model.assistant.AssistantBootStrapItem;

import entities.AssistantBootstrapRow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AssistantBootStrapDaoImplTest {
    private TestDatabase db;

    @Before
    public void open() {
        db = TestDatabase.open();
    }

    @After
    public void close() {
        db.close();
    }

    private static AssistantBootStrapItem item(String type, String title) {
        AssistantBootStrapItem item = new AssistantBootStrapItem();
        item.setType(type);
        item.setTitle(title);
        return item;
    }

    @Test
    public void bootstrapItemsComeBackInListOrderOnePerTypeAndProgram() {
        AssistantBootStrapDaoImpl dao = new AssistantBootStrapDaoImpl(db);
        // The two inbox items share a type, so the later one, "Inbox" at list index 2, must
        // replace "Old inbox".
        dao.insertBootStrap(Arrays.asList(item("tasks", "Tasks"), item("inbox", "Old inbox"), item("inbox", "Inbox"),
                item("news", "News")), "p1");
        dao.insertBootStrap(Arrays.asList(item("tasks", "Other")), "p2");

        List<AssistantBootstrapRow> rows = dao.getBootStrapSingle("p1").blockingGet();
        // Four items with one repeated type give three rows for p1; p2's tasks row is not among
        // them.
        assertEquals(3, rows.size());
        assertEquals("Tasks", rows.get(0).getBootstrapData().getTitle());
        assertEquals("Inbox", rows.get(1).getBootstrapData().getTitle());
        // The kept inbox row has the list index of the item that won, 2, not the 1 of the first
        // inbox, and it still sorts between Tasks and News.
        assertEquals(2, rows.get(1).getOrder());
        assertEquals("News", rows.get(2).getBootstrapData().getTitle());
    }
}
