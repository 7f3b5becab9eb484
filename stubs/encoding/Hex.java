// Stand-in for the ISO media parser's hex helper (repackaged in this project): only the members this project calls.
package encoding;

public final class Hex {

    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    private Hex() {
    }

    /** Two upper-case hex digits for each byte, in order. */
    public static String encodeHex(byte[] data) {
        StringBuilder out = new StringBuilder(data.length * 2);
        for (byte b : data) {
            out.append(DIGITS[(b >> 4) & 0xf]).append(DIGITS[b & 0xf]);
        }
        return out.toString();
    }
}
