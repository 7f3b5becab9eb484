// Stand-in for AndroidX Room's runtime (not served as a jar): only the members this project calls.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

/** One compiled statement that a DAO takes, binds, runs and gives back. */
public abstract class SharedSQLiteStatement {
    protected final RoomDatabase database;
    private SupportSQLiteStatement statement;
    private boolean inUse;

    public SharedSQLiteStatement(RoomDatabase database) {
        this.database = database;
    }

    protected abstract String createQuery();

    /** The shared statement when it is free, else a new one for this caller. */
    public synchronized SupportSQLiteStatement acquire() {
        database.assertNotMainThread();
        if (inUse) {
            return database.compileStatement(createQuery());
        }
        if (statement == null) {
            statement = database.compileStatement(createQuery());
        }
        inUse = true;
        return statement;
    }

    public synchronized void release(SupportSQLiteStatement released) {
        if (released == statement) {
            statement.clearBindings();
            inUse = false;
        }
    }
}
