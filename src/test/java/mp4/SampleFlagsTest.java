/*
 * Checks how sample flags pack into one 32-bit word, and that reading the word back gives an equal
 * object with an equal hash.
 */
package mp4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;

import org.junit.Test;

public class SampleFlagsTest {

    @Test
    public void writesTheFieldsIntoTheirBitsAndReadsThemBack() {
        SampleFlags flags = new SampleFlags();
        flags.dependsOn = 2;
        flags.isDiffSample = true;
        ByteBuffer out = ByteBuffer.allocate(4);
        flags.write(out);
        // With only dependsOn and isDiffSample set, the word is 0x02, then 0x01, then two zero
        // bytes.
        assertEquals(0x02010000, out.getInt(0));

        flags.reserved = 0xf;
        flags.isLeading = 3;
        flags.isDependedOn = 1;
        flags.hasRedundancy = 2;
        flags.padValue = 5;
        flags.degradationPriority = 0xbeef;
        out.clear();
        flags.write(out);
        // flip limits the buffer to the four bytes written and rewinds it, so the constructor can
        // read them.
        out.flip();

        SampleFlags read = new SampleFlags(out);
        assertEquals(flags, read);
        assertEquals(flags.hashCode(), read.hashCode());
        assertTrue(read.isDifferentSample());
    }
}
