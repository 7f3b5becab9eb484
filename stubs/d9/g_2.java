// Stand-in for Glide (not served as a plain jar): only the members this project calls.
package d9;

/** A memory cache of loaded images, limited to maxSize bytes. */
public class g_2 {
    public final long maxSize;

    public g_2(long maxSize) {
        this.maxSize = maxSize;
    }
}
