// Stand-in for AndroidX SQLite's open helper (not served as a jar): only the factory type a Room builder takes.
package androidx.sqlite.db;

public interface SupportSQLiteOpenHelper {
    /** Makes the helper a database is opened with. */
    interface Factory {
    }
}
