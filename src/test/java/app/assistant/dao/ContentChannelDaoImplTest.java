/*
 * Checks how ContentChannelDaoImpl sets each channel's new-content flag when a program's channel
 * list is stored again: the flag follows the publish time and whether the channel was marked read.
 */
package app.assistant.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weldatra.advodroid.api.model.channels.ContentChannel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ContentChannelDaoImplTest {
    private TestDatabase db;
    private ContentChannelDaoImpl dao;

    @Before
    public void open() {
        db = TestDatabase.open();
        dao = new ContentChannelDaoImpl(db);
    }

    @After
    public void close() {
        db.close();
    }

    private static ContentChannel channel(String id, String lastPublished) {
        ContentChannel channel = new ContentChannel();
        channel.setId(id);
        channel.setLastContentPublisedAt(lastPublished);
        return channel;
    }

    @Test
    public void newContentFlagsFollowThePublishTimesAcrossARefresh() {
        // On the first insert "seen", with publish time t1, comes back flagged as new.
        dao.insertChannels(Arrays.asList(channel("seen", "t1"), channel("read", "t1"), channel("quiet", null)), "p1");
        assertTrue(dao.getChannel("seen", "p1").getNewContent());
        ContentChannel read = dao.getChannel("read", "p1");
        // Marking "read" as seen and writing it back is the state the later refresh must keep.
        read.setNewContent(false);
        dao.updateVarargs(read);
        dao.insertChannels(Arrays.asList(channel("other", "t1")), "p2");

        dao.insertChannels(Arrays.asList(channel("seen", "t1"), channel("read", "t1"), channel("quiet", "t3"),
                channel("fresh", "t2")), "p1");
        // With the same time t1 on the refresh, "seen", never cleared, stays new and "read",
        // cleared, stays cleared.
        assertTrue(dao.getChannel("seen", "p1").getNewContent());
        assertFalse(dao.getChannel("read", "p1").getNewContent());
        // A publish time where there was none, null to t3, flags "quiet" as new; "fresh", not
        // stored before, is new as well.
        assertTrue(dao.getChannel("quiet", "p1").getNewContent());
        assertTrue(dao.getChannel("fresh", "p1").getNewContent());
        // The refresh leaves four p1 channels and does not touch p2's single one.
        assertEquals(4, dao.getChannelsList("p1").size());
        assertEquals(1, dao.getChannelsList("p2").size());
    }
}
