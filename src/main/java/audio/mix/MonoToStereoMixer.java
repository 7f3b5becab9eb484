/*
 * Writes each input sample twice in a row, doubling the length.
 */
package audio.mix;

import java.nio.ShortBuffer;

public class MonoToStereoMixer implements Mixer {

    @Override
    public void mix(ShortBuffer in, ShortBuffer out) {

        // Stops when either buffer runs out: for example, 5 input samples and 7 output slots copy
        // 3 samples.
        int maxSamples = Math.min(in.remaining(), out.remaining() / 2);

        for (int i = 0; i < maxSamples; i++) {
            short sample = in.get();
            out.put(sample);
            out.put(sample);
        }

    }

    @Override
    public int scaleLength(int length) {
        return length * 2;
    }

}
