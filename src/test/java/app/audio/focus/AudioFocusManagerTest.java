/*
 * Checks how AudioFocusManager turns audio focus changes into listener calls, by invoking its
 * focusListener directly without requesting any focus.
 */
package app.audio.focus;

import static org.junit.Assert.assertEquals;

import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AudioFocusManagerTest {

    @Test
    public void focusChangesPauseDuckOrResumeThePlayer() {
        // Each listener call appends its word, so the final string records both which callbacks
        // ran and in what order.
        StringBuilder calls = new StringBuilder();
        AudioFocusManager manager = new AudioFocusManager(RuntimeEnvironment.getApplication());
        manager.setListener(new AudioFocusManager.FocusListener() {
            @Override
            public void onPause() {
                calls.append("pause ");
            }

            @Override
            public void onDuck() {
                calls.append("duck ");
            }

            @Override
            public void onResume() {
                calls.append("resume ");
            }
        });

        // From the expected string: a permanent or a transient loss pauses, a loss that allows
        // ducking ducks, a gain resumes, and AUDIOFOCUS_NONE triggers no callback.
        manager.focusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        manager.focusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        manager.focusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        manager.focusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        manager.focusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_NONE);

        assertEquals("pause pause duck resume ", calls.toString());
    }
}
