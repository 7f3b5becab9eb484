/*
 * Checks AssistantCommandsCacheDao, which stores buttons in assistant_commands_cache. With a false
 * flag replaceItems adds to the stored rows; with true it clears them first.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.room.EmptyResultSetException;

import com.weldatra.advodroid.api.model.ApiButtonModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.assistant.dao.TestDatabase;

@RunWith(RobolectricTestRunner.class)
public class AssistantCommandsCacheDaoTest {
    private TestDatabase db;

    @Before
    public void open() {
        db = TestDatabase.open();
    }

    @After
    public void close() {
        db.close();
    }

    private static CachedButton button(String id, String text) {
        // ApiButtonModel is built through Gson with only its id set, and then given its button
        // text.
        ApiButtonModel model = new com.google.gson.Gson().fromJson("{\"id\":\"" + id + "\"}", ApiButtonModel.class);
        model.setButtonText(text);
        return new CachedButton(model);
    }

    @Test
    public void replacingAllDropsOldButtonsAndAMissingButtonIsAnError() {
        AssistantCommandsCacheDao dao = new AssistantCommandsCacheDao(db);
        dao.replaceItems(Arrays.asList(button("1", "One"), button("2", "Two")), false);
        dao.replaceItems(Arrays.asList(button("3", "Three")), false);
        assertEquals(3, db.count("SELECT COUNT(*) FROM assistant_commands_cache"));

        dao.replaceItems(Arrays.asList(button("2", "Deux")), true);
        assertEquals("Deux", dao.getButton("2").blockingGet().getButtonText());
        // A button that is no longer stored makes the Single from getButton fail with Room's
        // EmptyResultSetException instead of emitting a value. For a stored button, blockingGet
        // above returns it.
        assertTrue(dao.getButton("1").test().errors().get(0) instanceof EmptyResultSetException);
    }
}
