// Stand-in for Glide (not served as a plain jar): only the members this project calls.
package b9;

/** Which loaded data is kept in the disk cache. */
public abstract class j_2 {
}
