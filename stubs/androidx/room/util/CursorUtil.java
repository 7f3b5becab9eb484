// Stand-in for AndroidX Room's runtime (not served as a jar): only the members this project calls.
package androidx.room.util;

import android.database.Cursor;

public class CursorUtil {
    private CursorUtil() {
    }

    /** The index of the named column; a quoted name (`name`) is found too. */
    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        if (index < 0) {
            index = cursor.getColumnIndex("`" + name + "`");
        }
        if (index < 0) {
            throw new IllegalArgumentException("column '" + name + "' does not exist");
        }
        return index;
    }
}
