/*
 * Checks TlcDaoImpl, which stores list items per program in tlc_data and reads them back as
 * SCTLCItemDataModel rows. The first test shows that inserting a message list for a program
 * replaces that program's earlier items and leaves other programs alone. The second runs the
 * suspend inserts of TlcDaoImpl and StickerDaoImpl through runBlocking, against a database that
 * keeps Room's main-thread check.
 */
package app.assistant.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import assistant.ui.SCTLCItemDataModel;
import assistant.ui.TLCItemDataEntity;

import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel;
import com.weldatra.advodroid.api.model.assistant.AssistantSubjectModel;
import com.weldatra.advodroid.api.model.assistant.TlcConfig;
import com.weldatra.advodroid.api.model.stickers.Sticker;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TlcDaoImplTest {
    private TestDatabase db;

    @Before
    public void open() {
        db = TestDatabase.open();
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * A null title leaves subject null. Otherwise the subject gets the title, integration type
     * "news" and a TlcConfig built from the channels and true; the test then expects
     * getLinkToAssistant to be true.
     */
    private static AssistantMessageApiModel message(String id, String title, List<String> channels) {
        AssistantMessageApiModel message = new AssistantMessageApiModel();
        message.id = id;
        if (title != null) {
            AssistantSubjectModel subject = new AssistantSubjectModel();
            subject.title = title;
            subject.integrationType = "news";
            subject.tlcConfig = new TlcConfig(channels, true);
            message.subject = subject;
        }
        return message;
    }

    @Test
    public void aNewListReplacesTheProgramsItemsSkippingThoseWithoutSubject() {
        TlcDaoImpl dao = new TlcDaoImpl(db);
        dao.insertTlc(Arrays.asList(message("1", "Old", null), message("2", "Other", null)), "p1");
        dao.insertTlc(Collections.singletonList(message("9", "Kept", null)), "p2");
        // This second insert for p1 holds message 3 and message 4, which has no subject.
        // Afterwards p1 has one item, "New", so items 1 and 2 are gone and message 4 was skipped,
        // while p2 still has its single item.
        dao.insertTlc(Arrays.asList(message("3", "New", Arrays.asList("c1", "c2")), message("4", null, null)), "p1");

        List<SCTLCItemDataModel> p1 = dao.getTlcList("p1");
        assertEquals(1, p1.size());
        assertEquals("New", p1.get(0).getTitle());
        assertEquals(Arrays.asList("c1", "c2"), p1.get(0).getChannels());
        assertTrue(p1.get(0).getLinkToAssistant());
        assertEquals(1, dao.getTlcList("p2").size());
    }

    @Test
    public void suspendingInsertsCalledOnTheMainThreadStoreTheirRowsOffIt() throws Exception {
        // Built without allowMainThreadQueries, as the app's database is.
        TestDatabase strict = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TestDatabase.class).build();
        try {
            TLCItemDataEntity item = new TLCItemDataEntity("5", "p1", "news", "Title", null, null, null, null, null);
            Sticker sticker = new Sticker();
            sticker.setId("s1");
            sticker.setProgramId("p1");
            // runBlocking drives the suspend call from Java, and the lambda supplies the
            // continuation that insertListSuspend takes as its last parameter. Room raises no
            // main-thread exception here, and the counts below confirm that the rows were stored.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                    new TlcDaoImpl(strict).insertListSuspend(Collections.singletonList(item), continuation));
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                    new StickerDaoImpl(strict).insertListSuspend(Collections.singletonList(sticker), continuation));

            assertEquals(1, strict.count("SELECT COUNT(*) FROM tlc_data"));
            assertEquals(1, strict.count("SELECT COUNT(*) FROM stickers"));
        } finally {
            strict.close();
        }
    }
}
