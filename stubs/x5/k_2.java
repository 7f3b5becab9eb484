// Stand-in for AndroidX SQLite's statement under the short name some DAOs import (not served as a jar).
package x5;

import androidx.sqlite.db.SupportSQLiteStatement;

public interface k_2 extends SupportSQLiteStatement {
}
