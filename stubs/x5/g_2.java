// Stand-in for AndroidX SQLite's database under the short name some files import (not served as a jar).
package x5;

import androidx.sqlite.db.SupportSQLiteDatabase;

public interface g_2 extends SupportSQLiteDatabase {
}
