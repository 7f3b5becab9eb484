/*
 * Wraps the platform AudioManager focus API and the becoming-noisy broadcast for one Context,
 * turning focus changes into pause, duck and resume calls on a single FocusListener. requestFocus
 * hands the inner FocusChangeListener to the system, which later calls it back. That callback maps
 * each focus code to a notify method, and each notify method forwards to whatever listener
 * setListener last stored. The noisy receiver is registered and unregistered apart from focus
 * handling and only writes a log line.
 */
package app.audio.focus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import logging.Logger;

public class AudioFocusManager {

    public AudioManager audioManager;
    /**
     * Null until setListener is called; until then each notify method does nothing, so focus
     * changes that arrive earlier are dropped.
     */
    public FocusListener listener;
    /**
     * The same instance is passed to both requestAudioFocus and abandonAudioFocus; the system
     * matches the abandon request to the earlier grant by this listener.
     */
    public FocusChangeListener focusListener;
    public NoisyReceiver noisyReceiver;
    public Context context;

    public interface FocusListener {
        void onPause();

        void onDuck();

        void onResume();
    }

    public AudioFocusManager(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        focusListener = new FocusChangeListener();
        noisyReceiver = new NoisyReceiver();
    }

    public boolean requestFocus() {
        int requestResult = audioManager.requestAudioFocus(focusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);

        // Any result other than granted returns false, and the caller should not expect focus
        // callbacks.
        return requestResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void abandonFocus() {
        audioManager.abandonAudioFocus(focusListener);
    }

    public final void notifyResume() {
        if (this.listener != null) {
            this.listener.onResume();
        }
    }

    public final void notifyDuck() {
        if (this.listener != null) {
            this.listener.onDuck();
        }
    }

    public final void notifyPause() {
        if (this.listener != null) {
            this.listener.onPause();
        }
    }

    public void setListener(FocusListener listener) {
        this.listener = listener;
    }

    public void registerNoisyReceiver() {
        IntentFilter filter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        // Only broadcasters holding the named permission reach the receiver.
        context.registerReceiver(noisyReceiver, filter, "permission.ALLOW_BROADCAST", null);
    }

    public void unregisterNoisyReceiver() {
        // Must follow registerNoisyReceiver; Android throws IllegalArgumentException when asked to
        // unregister a receiver that is not registered.
        context.unregisterReceiver(noisyReceiver);
    }

    public class NoisyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Audio output is about to become 'noisy'; this is only logged
            Logger.log("Audio became noisy - Pause Music");
        }
    }

    public class FocusChangeListener implements AudioManager.OnAudioFocusChangeListener {

        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    notifyResume();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                // Permanent and transient loss both pause; only the can-duck case lowers volume
                // instead.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    notifyPause();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    // only temporary loss, duck audio
                    notifyDuck();
                    break;
                // Any other focus code, such as a transient gain, is ignored and no listener is
                // called.
                default:
                    break;
            }
        }
    }

}
