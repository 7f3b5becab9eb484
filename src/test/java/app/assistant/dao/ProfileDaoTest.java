/*
 * Checks that ProfileDao stores whole ProfileData objects under their user id: another insert for
 * the same id replaces the first, a profile without a user id is refused, and deleteItem removes
 * one profile.
 */
package app.assistant.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.profiledata.ProfileUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import profile.ProfileData;

@RunWith(RobolectricTestRunner.class)
public class ProfileDaoTest {
    private TestDatabase db;

    @Before
    public void open() {
        db = TestDatabase.open();
    }

    @After
    public void close() {
        db.close();
    }

    private static ProfileData profile(String userId, String name) {
        ProfileData profile = new ProfileData();
        profile.setUserId(userId);
        ProfileUser user = new ProfileUser();
        user.setName(name);
        profile.setUser(user);
        return profile;
    }

    @Test
    public void profilesAreStoredWholeUnderTheirUserIdAndReplacedOrDeleted() {
        ProfileDao dao = new ProfileDao(db);
        dao.insertRow(profile("u1", "Ann"));
        dao.insertRow(profile("u2", "Bob"));
        dao.insertRow(profile("u1", "Ann B"));
        // A profile without a user id is not stored; insertRow returns -1 for it.
        assertEquals(-1, dao.insertRow(profile(null, "Nobody")));

        // The nested user's name comes back, so the whole object is stored and not only its id.
        assertEquals("Ann B", dao.findItem("u1").blockingGet().getUser().getName());
        // Three stored inserts give two rows, because u1's second insert replaced its first.
        assertEquals(2, db.count("SELECT COUNT(*) FROM profiles"));

        dao.deleteItem("u1");
        // findItem gives null for a deleted id, while other profiles stay readable.
        assertNull(dao.findItem("u1").blockingGet());
        assertEquals("Bob", dao.findItem("u2").blockingGet().getUser().getName());
    }
}
