// Stand-in for Volley's ParseError (obfuscated name, not served as a plain jar): only the members this project calls.
package e8;

/**
 * The server answered, but the answer could not be read as the expected type.
 */
public class m_2 extends u_2 {
    public m_2() {
    }

    public m_2(String message) {
        super(message);
    }
}
