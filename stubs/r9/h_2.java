// Stand-in for Glide (not served as a plain jar): only the members this project calls.
package r9;

/** A set of request options that can be applied to requests. */
public class h_2 extends a_2<h_2> {
    public h_2() {
    }
}
