package audio.mix;

import java.nio.ShortBuffer;

/**
 * Mixes interleaved sample pairs from one buffer into one sample each.
 */
public class ScreenMixer implements Mixer {

    /**
     * 1 frame of input generates 1/2 frame of output
     */
    @Override
    public int scaleLength(int length) {
        return length / 2;
    }

    /**
     * Mix two inputs into one output.
     */
    @Override
    public void mix(ShortBuffer in, ShortBuffer out) {

       // shift in range -32768, 32767 to 0, 65535 (and cast to int so we can exceed short max.value later..)

        int frames = Math.min(in.remaining() / 2, out.remaining());

        // One frame is two input samples; the loop stops when either buffer runs short, so an odd
        // trailing input sample stays unread.
        for (int i = 0; i < frames; i++) {

            int a = in.get() + 32768;
            int b = in.get() + 32768;
            int comp = 65536;
            int m;

            // a = 16384 (sample -16384) with b = 32768 (sample 0) gives 16384, so a silent side
            // passes the other through. Here a * b stays below 2^31.
            if (a < comp / 2 || b < comp / 2) {
                // If either sample is < 32768
                // special rule (a * b) / (comp / 2) ... (comp/2 is center)
                m = (a * b) / (comp / 2);
            } else {
                // Both are >= 32768
                m = (2 * (a + b)) - (int) (((long) a * b) / (comp / 2)) - comp;
            }

            // Clamp to the top of the unsigned range
            if (m == comp) {
                // Keeps 65536 from wrapping to -32768 in the cast back to short.
                m = comp - 1;
            }

            // shift back to -32768, 32767
            out.put((short) (m - 32768));

        }

    }

}
