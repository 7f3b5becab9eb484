// Stand-in for AndroidX Room's runtime (not served as a jar): only the members this project calls.
package androidx.room.util;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

public class DBUtil {
    private DBUtil() {
    }

    /** Runs the query; the cursor is read in place, so maybeCopy changes nothing here. */
    public static Cursor query(RoomDatabase db, SupportSQLiteQuery query, boolean maybeCopy, CancellationSignal signal) {
        return db.query(query, signal);
    }

    public static CancellationSignal createCancellationSignal() {
        return new CancellationSignal();
    }
}
