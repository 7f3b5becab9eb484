// Stand-in for Glide (not served as a plain jar): only the members this project calls.
package o9;

/** The request managers nested under a request manager's host. */
public interface m_2 {
}
