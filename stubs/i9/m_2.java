// Stand-in for Glide (not served as a plain jar): only the members this project calls.
package i9;

/** How a decoded image is scaled down to the requested size. */
public abstract class m_2 {
}
