// Stand-in for the ISO media parser's big-endian type reader (repackaged in this project): only the members this project calls.
package iso;

import java.nio.ByteBuffer;

public final class TypeReader {

    private TypeReader() {
    }

    /** Reads four bytes as an unsigned big-endian 32-bit value. */
    public static long readUInt32(ByteBuffer bb) {
        return bb.getInt() & 0xFFFFFFFFL;
    }
}
