/*
 * Checks a fragment's tie to its activity. On attach it takes the activity as its host and reports
 * being started to it. Its disposables are disposed when the activity is destroyed. An activity
 * that does not implement the host interface is rejected with a ClassCastException.
 */
package fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseBackFragmentTest {
    /**
     * Records every fragment that reports being started, so the test can see the report arrived
     * exactly once.
     */
    public static class Host extends FragmentActivity implements BaseBackFragment.FragmentHost {
        final List<BaseBackFragment> started = new ArrayList<>();

        @Override
        public void onFragmentStarted(BaseBackFragment fragment) {
            started.add(fragment);
        }
    }

    /**
     * Smallest concrete subclass; its back handling is not under test.
     */
    public static class Screen extends BaseBackFragment {
        @Override
        public boolean handleBackPress() {
            return false;
        }
    }

    @Test
    public void tellsItsHostWhenStartedAndDisposesOnDestroy() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        Screen screen = new Screen();
        // commitNow runs the transaction at once, so the fragment is attached and started before
        // the assertions run.
        controller.get().getSupportFragmentManager().beginTransaction().add(screen, "screen").commitNow();
        assertSame(controller.get(), screen.host);
        assertEquals(List.of(screen), controller.get().started);

        // The subscription stands for work the screen holds; it must be disposed once the
        // lifecycle reaches destroy.
        Disposable subscription = Disposables.empty();
        screen.disposables.add(subscription);
        controller.pause().stop().destroy();
        assertTrue(subscription.isDisposed());
    }

    @Test
    public void refusesAHostThatIsNotAFragmentHost() {
        FragmentActivity plain = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        try {
            plain.getSupportFragmentManager().beginTransaction().add(new Screen(), "screen").commitNow();
            // Reaching this line means the host check let a plain activity through.
            fail("expected the host check to throw");
        } catch (ClassCastException expected) {
        }
    }
}
