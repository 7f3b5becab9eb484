// Stand-in for AndroidX Room's runtime (not served as a jar): only the members this project calls.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

/** Deletes or updates entities with the statement of createQuery, each bound by bind. */
public abstract class EntityDeletionOrUpdateAdapter<T> extends SharedSQLiteStatement {
    public EntityDeletionOrUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    protected abstract void bind(SupportSQLiteStatement statement, T entity);

    /** Returns the number of rows changed. */
    public final int handle(T entity) {
        SupportSQLiteStatement statement = acquire();
        try {
            bind(statement, entity);
            return statement.executeUpdateDelete();
        } finally {
            release(statement);
        }
    }

    public final int handleMultiple(Iterable<? extends T> entities) {
        SupportSQLiteStatement statement = acquire();
        int total = 0;
        try {
            for (T entity : entities) {
                bind(statement, entity);
                total += statement.executeUpdateDelete();
            }
        } finally {
            release(statement);
        }
        return total;
    }

    public final int handleMultiple(T[] entities) {
        return handleMultiple(java.util.Arrays.asList(entities));
    }
}
