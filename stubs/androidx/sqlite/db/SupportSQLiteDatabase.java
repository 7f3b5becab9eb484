// Stand-in for AndroidX SQLite (not served as a jar): only the members this project calls.
package androidx.sqlite.db;

/** The open database, as a migration sees it. */
public interface SupportSQLiteDatabase {
    void execSQL(String sql);

    int getVersion();
}
