// Stand-in for AndroidX Room's query under the short names some DAOs use (not served as a jar).
package r5;

import androidx.room.RoomSQLiteQuery;

public class m0_2 extends RoomSQLiteQuery {
    private m0_2(String sql, int argCount) {
        super(sql, argCount);
    }

    public static m0_2 h(String sql, int argCount) {
        return new m0_2(sql, argCount);
    }
}
