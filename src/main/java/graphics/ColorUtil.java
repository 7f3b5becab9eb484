package graphics;

/**
 * Small helpers on packed ARGB colors.
 */
public final class ColorUtil {

    private ColorUtil() {
    }

    /**
     * Replaces the alpha byte of the color; alpha must be within 0..255.
     */
    public static int setAlphaComponent(int color, int alpha) {
        return (color & 0x00ffffff) | (alpha << 24);
    }

    public static int withAlpha(int color, int alpha) {
        return setAlphaComponent(color, alpha);
    }
}
