// Stand-in for AndroidX Room's runtime (not served as a jar): only the members this project calls.
package androidx.room;

/** Thrown by a single-value query that found no row. */
public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
