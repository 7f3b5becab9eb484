// Stand-in for AndroidX SQLite (not served as a jar): only the members this project calls.
package androidx.sqlite.db;

/** A compiled statement whose 1-based arguments are bound before it runs. */
public interface SupportSQLiteStatement {
    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);

    void clearBindings();

    void execute();

    int executeUpdateDelete();

    long executeInsert();
}
