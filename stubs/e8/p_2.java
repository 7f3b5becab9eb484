// Stand-in for Volley's Response (obfuscated name, not served as a plain jar): only the members this project calls.
package e8;

public class p_2<T> {

    /** Told the parsed response of a request that succeeded. */
    public interface b_2<T> {
        void a(T response);
    }
}
