// Stand-in for AndroidX Room's delete/update adapter under the short names some DAOs use (not served as a jar).
package r5;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import x5.k_2;

public abstract class s_2<T> extends EntityDeletionOrUpdateAdapter<T> {
    public s_2(RoomDatabase database) {
        super(database);
    }

    /** The delete or update SQL. */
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
}
