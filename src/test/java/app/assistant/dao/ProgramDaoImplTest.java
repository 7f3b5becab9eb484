/*
 * Exercises ProgramDaoImpl against a fresh in-memory TestDatabase that is opened before each test
 * and closed after it. Programs are keyed by idSlug, which is the id followed by the slug, so id
 * "7" with slug "news" is looked up as "7news".
 */
package app.assistant.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weldatra.advodroid.model.Program;
import com.weldatra.advodroid.model.ProgramData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProgramDaoImplTest {
    private TestDatabase db;
    private ProgramDaoImpl dao;

    @Before
    public void open() {
        db = TestDatabase.open();
        dao = new ProgramDaoImpl(db);
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Builds a Program with only id, slug and name set, leaving every other field as the
     * no-argument constructor set it.
     */
    private static Program program(String id, String slug, String name) {
        Program program = new Program();
        program.setId(id);
        program.setSlug(slug);
        program.setName(name);
        return program;
    }

    @Test
    public void savingAStoredProgramAgainUpdatesItAndKeepsItsFlags() {
        dao.saveIfMissing(program("7", "news", "News"));
        dao.setLogged("7news", true);
        // This save has the same id and slug as the first, so it has the same idSlug. The test
        // expects the name to be updated in place, the logged flag set between the two saves to
        // stay true, and only one row to exist.
        dao.saveIfMissing(program("7", "news", "Daily News"));

        ProgramData stored = dao.getByIdSlug("7news");
        assertEquals("Daily News", stored.getProgram().getName());
        assertTrue(stored.getLogged());
        assertEquals(1, dao.getAllData().size());
    }

    @Test
    public void syncKeepsLoggedProgramsAndDropsOtherCachedOnes() {
        dao.saveIfMissing(program("1", "kept", "Kept"));
        dao.setLogged("1kept", true);
        dao.saveIfMissing(program("2", "stale", "Stale"));

        // The synced list holds only program 3. Afterwards 1kept survives because it is logged,
        // 2stale is gone and 3new is added.
        dao.syncPrograms(Arrays.asList(program("3", "new", "New")));

        List<String> slugs = new ArrayList<>();
        for (ProgramData data : dao.getAllData()) {
            slugs.add(data.getIdSlug());
        }
        Collections.sort(slugs);
        assertEquals(Arrays.asList("1kept", "3new"), slugs);
    }
}
