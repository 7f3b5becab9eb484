// Stand-in for AndroidX Room's insertion adapter under the short names some DAOs use (not served as a jar).
package r5;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import x5.k_2;

public abstract class t_2<T> extends EntityInsertionAdapter<T> {
    public t_2(RoomDatabase database) {
        super(database);
    }

    /** The insert SQL. */
    public abstract String d();

    /** Binds one entity. */
    public abstract void g(k_2 statement, T entity);

    @Override
    protected final String createQuery() {
        return d();
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, T entity) {
        g((k_2) statement, entity);
    }

    public final void h(Iterable<? extends T> entities) {
        insert(entities);
    }

    public final void j(T[] entities) {
        insert(entities);
    }

    public final long k(T entity) {
        return insertAndReturnId(entity);
    }
}
