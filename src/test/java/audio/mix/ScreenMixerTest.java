/*
 * Checks SCREEN_MIXER on a two-sample input written to a one-sample output. A silent input passes
 * the other one through, and loud positive inputs stay within the 16-bit range.
 */
package audio.mix;

import static org.junit.Assert.assertEquals;

import java.nio.ShortBuffer;

import org.junit.Test;

public class ScreenMixerTest {

    private static short mix(int first, int second) {
        ShortBuffer in = ShortBuffer.wrap(new short[] {(short) first, (short) second});
        ShortBuffer out = ShortBuffer.allocate(1);
        Mixer.SCREEN_MIXER.mix(in, out);
        return out.get(0);
    }

    @Test
    public void aSilentSidePassesTheOtherThrough() {
        assertEquals(-16384, mix(-16384, 0));
        assertEquals(0, mix(0, 0));
        assertEquals(12000, mix(0, 12000));
    }

    @Test
    public void loudPositiveSamplesMixLouderWithoutWrapping() {
        // 20000 plus 20000 would overflow a short, but the expected 27793 stays below 32767.
        assertEquals(27793, mix(20000, 20000));
        assertEquals(32767, mix(32767, 32767));
    }
}
