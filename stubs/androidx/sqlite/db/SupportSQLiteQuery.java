// Stand-in for AndroidX SQLite (not served as a jar): only the members this project calls.
package androidx.sqlite.db;

/** A query with its SQL and the arguments bound to it. */
public interface SupportSQLiteQuery {
    String getSql();

    int getArgCount();

    /** Argument i (0-based): null, Long, Double, String or byte[]. */
    Object getArg(int index);
}
