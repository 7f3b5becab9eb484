// Stand-in for AndroidX Room's runtime (not served as a jar): only the members this project calls.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

/** Inserts entities with the statement of createQuery, each bound by bind. */
public abstract class EntityInsertionAdapter<T> extends SharedSQLiteStatement {
    public EntityInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    protected abstract void bind(SupportSQLiteStatement statement, T entity);

    public final void insert(T entity) {
        insertAndReturnId(entity);
    }

    public final void insert(T[] entities) {
        insert(java.util.Arrays.asList(entities));
    }

    public final void insert(Iterable<? extends T> entities) {
        SupportSQLiteStatement statement = acquire();
        try {
            for (T entity : entities) {
                bind(statement, entity);
                statement.executeInsert();
            }
        } finally {
            release(statement);
        }
    }

    /** The new row id, or -1 when the row was not inserted (OR IGNORE). */
    public final long insertAndReturnId(T entity) {
        SupportSQLiteStatement statement = acquire();
        try {
            bind(statement, entity);
            return statement.executeInsert();
        } finally {
            release(statement);
        }
    }
}
