// Stand-in for Glide (not served as a plain jar): only the members this project calls.
package y8;

/** A signature key that a request adds to its cache key. */
public interface c_2 extends Key {
}
