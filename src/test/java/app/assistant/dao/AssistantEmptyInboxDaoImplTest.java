/*
 * Checks AssistantEmptyInboxDaoImpl: a new list for a program replaces all of that program's
 * empty-inbox actions, other programs keep theirs, and each stored item keeps its nested Action.
 */
package app.assistant.dao;

import static org.junit.Assert.assertEquals;

import com.weldatra.advodroid.api.model.assistant.AssistantEmptyInboxAction;
import com.weldatra.advodroid.api.model.iaction.Action;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AssistantEmptyInboxDaoImplTest {
    private TestDatabase db;

    @Before
    public void open() {
        db = TestDatabase.open();
    }

    @After
    public void close() {
        db.close();
    }

    private static AssistantEmptyInboxAction action(String title, String type) {
        AssistantEmptyInboxAction item = new AssistantEmptyInboxAction();
        item.setTitle(title);
        Action action = new Action();
        action.type = type;
        item.setAction(action);
        return item;
    }

    @Test
    public void aNewListReplacesTheProgramsActionsAndKeepsTheirAction() {
        AssistantEmptyInboxDaoImpl dao = new AssistantEmptyInboxDaoImpl(db);
        dao.insertEmptyInbox(Arrays.asList(action("Old", "open"), action("Gone", "open")), "p1");
        dao.insertEmptyInbox(Arrays.asList(action("Keep", "open")), "p2");
        // p1's new list holds only "New", so "Old" and "Gone" must go although no new item shares
        // their titles; the list replaces the program's items as a whole, not key by key.
        dao.insertEmptyInbox(Arrays.asList(action("New", "share")), "p1");

        List<AssistantEmptyInboxAction> p1 = dao.getEmptyInboxSingle("p1").blockingGet();
        assertEquals(1, p1.size());
        assertEquals("New", p1.get(0).getTitle());
        // The primary key joins the title and the program id with an underscore: "New" and "p1"
        // give "New_p1".
        assertEquals("New_p1", p1.get(0).getPrimaryKey());
        // The nested Action comes back with its type, so it is stored with the item and not
        // dropped.
        assertEquals("share", p1.get(0).getAction().type);
        assertEquals(1, dao.getEmptyInboxSingle("p2").blockingGet().size());
    }
}
