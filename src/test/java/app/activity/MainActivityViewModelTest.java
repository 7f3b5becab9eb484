/*
 * Checks that MainActivityViewModel's UI state starts out loading and then follows each setLoading
 * call.
 */
package app.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityViewModelTest {
    @Test
    public void startsLoadingAndFollowsSetLoading() {
        MainActivityViewModel viewModel = new MainActivityViewModel();
        assertTrue(viewModel.getUiState().getValue().getLoading());

        viewModel.setLoading(false);
        // Idling the main looper lets any update queued on it land before the state is read.
        ShadowLooper.idleMainLooper();
        assertFalse(viewModel.getUiState().getValue().getLoading());

        viewModel.setLoading(true);
        ShadowLooper.idleMainLooper();
        assertTrue(viewModel.getUiState().getValue().getLoading());
    }
}
