/*
 * Tests AssistantCacheDao, which keeps cached assistant messages in assistant_cache grouped by
 * list type and serves them through a Room PositionalDataSource. The ids helper reads up to ten
 * rows of a list by casting the source to LimitOffsetDataSource and calling loadRange directly,
 * without going through a pager.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.paging.PositionalDataSource;
import androidx.room.paging.LimitOffsetDataSource;

import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.assistant.dao.TestDatabase;

@RunWith(RobolectricTestRunner.class)
public class AssistantCacheDaoTest {
    private TestDatabase db;
    private AssistantCacheDao dao;

    @Before
    public void open() {
        db = TestDatabase.open();
        dao = new AssistantCacheDao(db);
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Wraps a message that has only its object identifier set, tagged with the list type it
     * belongs to.
     */
    private static AssistantMessageEntry entry(String id, String listType) {
        AssistantMessageApiModel model = new AssistantMessageApiModel();
        model.setObjectIdentifier(id);
        return new AssistantMessageEntry(model, listType);
    }

    private List<String> ids(String listType) {
        PositionalDataSource<AssistantMessageApiModel> source = dao.fetchMessages(listType);
        List<String> ids = new ArrayList<>();
        for (AssistantMessageApiModel model : ((LimitOffsetDataSource<AssistantMessageApiModel>) source).loadRange(0, 10)) {
            ids.add(model.getObjectIdentifier());
        }
        return ids;
    }

    @Test
    public void clearingUpdateReplacesOnlyItsListAndAppendingKeepsIt() {
        dao.updateList(Arrays.asList(entry("a", "inbox"), entry("b", "inbox"), entry("n", "notes")), false, "inbox");
        // The true flag clears the inbox list before inserting, so a and b are gone while n in the
        // notes list remains. With false, as below, entries are appended.
        dao.updateList(Arrays.asList(entry("c", "inbox")), true, "inbox");
        assertEquals(Arrays.asList("c"), ids("inbox"));
        assertEquals(Arrays.asList("n"), ids("notes"));

        dao.updateList(Arrays.asList(entry("d", "inbox")), false, "inbox");
        assertEquals(2, ids("inbox").size());
        // onFetchError with an id removes that message, leaving only d in the inbox.
        dao.onFetchError("c");
        assertEquals(Arrays.asList("d"), ids("inbox"));
    }

    @Test
    public void aWriteInvalidatesTheListsDataSource() {
        dao.insertAll(Arrays.asList(entry("a", "inbox")));
        PositionalDataSource<AssistantMessageApiModel> source = dao.fetchMessages("inbox");
        assertEquals(1, ((LimitOffsetDataSource<AssistantMessageApiModel>) source).countItems());
        dao.insertAll(Arrays.asList(entry("b", "inbox")));
        // The data source watches its table, so the insert made after it was created marks it
        // invalid, which tells a pager to load a fresh source.
        assertTrue(source.isInvalid());
    }
}
