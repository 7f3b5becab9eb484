// Stand-in for Glide (not served as a plain jar): only the members this project calls.
package o9;

/** The lifecycle (activity, fragment or application) a request manager follows. */
public interface h_2 {
}
