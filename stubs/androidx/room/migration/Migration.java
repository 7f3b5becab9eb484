// Stand-in for AndroidX Room's runtime (not served as a jar): only the members this project calls.
package androidx.room.migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** Moves a database's schema from startVersion to endVersion. */
public abstract class Migration {
    public final int startVersion;
    public final int endVersion;

    public Migration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    public abstract void migrate(SupportSQLiteDatabase database);
}
