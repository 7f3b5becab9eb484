/*
 * Builds the app's ApplicationDataBase through DatabaseModule, saves two programs through
 * ProgramRepository, and enables first one and then the other. After each step it reads the
 * current program from the repository's LiveData. Each save and state change blocks on
 * blockingAwait, so the next step sees its write.
 */
package app.data;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import app.data.programs.ProgramRepository;
import app.di.DatabaseModule;
import app.di.DatabaseModuleDatabaseFactory;
import clients.ClientCase;

import com.weldatra.advodroid.dataprovider.ApplicationDataBase;
import com.weldatra.advodroid.model.Program;
import com.weldatra.advodroid.model.ProgramData;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The program a member signs in to becomes the current one, which the main screen waits for. */
public class CurrentProgramTest extends ClientCase {
    private ApplicationDataBase database;
    private ProgramRepository programs;

    @After
    public void close() {
        database.close();
    }

    @Test
    public void theProgramEnabledAtSignInIsTheCurrentOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The database comes from the app's own module factory rather than from TestDatabase.
        database = DatabaseModuleDatabaseFactory.provideApplicationDataBase(new DatabaseModule(), context);
        programs = new ProgramRepository(database);
        programs.saveProgramAsync(program("1", "demo")).blockingAwait();
        programs.saveProgramAsync(program("2", "other")).blockingAwait();
        // The sign-in enables the program it entered, then a switch enables another.
        programs.updateProgramStateAsync("1demo", true).blockingAwait();
        assertEquals("1demo", current().getIdSlug());

        // Enabling the second program makes it the current one in place of the first.
        programs.updateProgramStateAsync("2other", true).blockingAwait();
        assertEquals("2other", current().getIdSlug());
    }

    /**
     * Observes the LiveData forever and idles the Robolectric main looper up to 200 times,
     * sleeping 10 ms between tries, so a value posted from another thread can reach the observer.
     * It returns null if no value arrives within about two seconds.
     */
    private ProgramData current() throws InterruptedException {
        AtomicReference<ProgramData> seen = new AtomicReference<>();
        LiveData<ProgramData> live = programs.getProgramLiveData();
        live.observeForever(seen::set);
        for (int i = 0; i < 200 && seen.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return seen.get();
    }

    private static Program program(String id, String slug) {
        Program program = new Program();
        program.setId(id);
        program.setSlug(slug);
        return program;
    }
}
