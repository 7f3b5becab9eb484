// Stand-in for Volley's VolleyError (obfuscated name, not served as a plain jar): only the members this project calls.
package e8;

public class u_2 extends Exception {

    public u_2() {
        super();
    }

    public u_2(String message) {
        super(message);
    }

    public u_2(Throwable cause) {
        super(cause);
    }
}
