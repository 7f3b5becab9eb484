// Stand-in for AndroidX Room's cursor helper under the short names some DAOs use (not served as a jar).
package u5;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

public class b_2 {
    private b_2() {
    }

    public static int e(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
