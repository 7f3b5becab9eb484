// Stand-in for AndroidX Room's migration under the short names some files use (not served as a jar).
package s5;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import x5.g_2;

public abstract class b_2 extends Migration {
    public b_2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    /** The migration's statements. */
    public abstract void a(g_2 database);

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        a((g_2) database);
    }
}
