// Stand-in for Glide (not served as a plain jar): only the members this project calls.
package y8;

/** A named decoding option with its default value. */
public final class e_2<T> {
    public final String key;
    public final T defaultValue;

    public e_2(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
