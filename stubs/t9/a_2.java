// Stand-in for Glide's cross-fade factory (obfuscated name, not served as a plain jar): only the members this project calls.
package t9;

/** Says how a drawable fades in over the placeholder; built by its builder a_3. */
public class a_2 {
    public final int durationMillis;
    public final boolean crossFadeEnabled;

    a_2(int durationMillis, boolean crossFadeEnabled) {
        this.durationMillis = durationMillis;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    public static class a_3 {
        private int durationMillis = 300;
        private boolean crossFadeEnabled;

        /** Whether the placeholder fades out as the image fades in. */
        public a_3 b(boolean crossFadeEnabled) {
            this.crossFadeEnabled = crossFadeEnabled;
            return this;
        }

        /** Builds the factory. */
        public a_2 a() {
            return new a_2(durationMillis, crossFadeEnabled);
        }
    }
}
