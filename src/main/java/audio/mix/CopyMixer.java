/*
 * Copies every remaining input sample into out; out must have that much room.
 */
package audio.mix;

import java.nio.ShortBuffer;

public class CopyMixer implements Mixer {

    @Override
    public void mix(ShortBuffer in, ShortBuffer out) {
        out.put(in);
    }

    @Override
    public int scaleLength(int length) {
        return length;
    }

}
