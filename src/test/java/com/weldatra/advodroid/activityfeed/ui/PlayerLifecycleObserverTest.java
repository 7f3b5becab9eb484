/*
 * Checks that PlayerLifecycleObserver carries a playback position from one player to another
 * through a shared id. On ON_PAUSE the observer stops its player, hides and disables the view's
 * controller, and keeps the position under the id. On ON_RESUME a new observer with the same id
 * seeks its own player to that position and sets play-when-ready. Events go straight into
 * onStateChanged on real ExoPlayer instances, and a pause at the start leaves nothing to restore.
 */
package com.weldatra.advodroid.activityfeed.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerLifecycleObserverTest {

    /**
     * This owner returns a null Lifecycle; the tests call onStateChanged directly, so it is never
     * registered with a real lifecycle.
     */
    private final LifecycleOwner owner = () -> null;

    private static SimpleExoPlayer player() {
        return new SimpleExoPlayer.Builder(RuntimeEnvironment.getApplication()).build();
    }

    @Test
    public void pauseSavesWherePlaybackStoodAndResumePicksItUpInANewPlayer() {
        SimpleExoPlayer first = player();
        PlayerView firstView = new PlayerView(RuntimeEnvironment.getApplication());
        first.seekTo(4200L);
        first.play();
        firstView.showController();
        // Saved under "feed-1", so the observer below must use the same id to find the 4200 ms
        // position.
        new PlayerLifecycleObserver("feed-1", first, firstView).onStateChanged(owner, Lifecycle.Event.ON_PAUSE);
        assertFalse(first.isPlaying());
        assertFalse(firstView.isControllerVisible());
        assertFalse(firstView.getUseController());

        // The second player is new and stands at 0, so reading 4200 later proves the position came
        // from the saved state.
        SimpleExoPlayer second = player();
        new PlayerLifecycleObserver("feed-1", second, new PlayerView(RuntimeEnvironment.getApplication()))
                .onStateChanged(owner, Lifecycle.Event.ON_RESUME);
        assertEquals(4200L, second.getCurrentPosition());
        assertTrue(second.getPlayWhenReady());
    }

    @Test
    public void aVideoPausedAtTheStartResumesNeitherSeekingNorPlaying() {
        SimpleExoPlayer first = player();
        new PlayerLifecycleObserver("feed-2", first, new PlayerView(RuntimeEnvironment.getApplication()))
                .onStateChanged(owner, Lifecycle.Event.ON_PAUSE);

        SimpleExoPlayer second = player();
        // Pausing at 0 must restore nothing: had 0 been restored, this 900 would be lost and
        // play-when-ready would be set.
        second.seekTo(900L);
        new PlayerLifecycleObserver("feed-2", second, new PlayerView(RuntimeEnvironment.getApplication()))
                .onStateChanged(owner, Lifecycle.Event.ON_RESUME);
        assertEquals(900L, second.getCurrentPosition());
        assertFalse(second.getPlayWhenReady());
    }
}
