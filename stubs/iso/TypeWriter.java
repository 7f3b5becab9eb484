// Stand-in for the ISO media parser's big-endian type writer (repackaged in this project): only the members this project calls.
package iso;

import java.nio.ByteBuffer;

public final class TypeWriter {

    private TypeWriter() {
    }

    /** Writes the low 32 bits of the value as four big-endian bytes. */
    public static void writeUInt32(ByteBuffer bb, long u4) {
        bb.putInt((int) u4);
    }
}
