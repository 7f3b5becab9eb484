/*
 * Converts 16-bit sample buffers; scaleLength maps an input length to its output length.
 */
package audio.mix;

import java.nio.ShortBuffer;

public interface Mixer {

    Mixer SCREEN_MIXER = new ScreenMixer();
    Mixer MONO_TO_STEREO_MIXER = new MonoToStereoMixer();
    Mixer COPY_MIXER = new CopyMixer();

    int scaleLength(int length);

    void mix(ShortBuffer in, ShortBuffer out);

}
