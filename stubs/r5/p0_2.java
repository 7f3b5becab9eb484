// Stand-in for AndroidX Room's shared statement under the short names some DAOs use (not served as a jar).
package r5;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import x5.k_2;

public abstract class p0_2 extends SharedSQLiteStatement {
    public p0_2(RoomDatabase database) {
        super(database);
    }

    /** The statement's SQL. */
    public abstract String d();

    @Override
    protected final String createQuery() {
        return d();
    }

    public k_2 a() {
        return (k_2) acquire();
    }

    public void f(k_2 statement) {
        release(statement);
    }
}
