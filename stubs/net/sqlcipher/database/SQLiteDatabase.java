// Stand-in for SQLCipher's database class (not served as a jar): only the members this project calls.
package net.sqlcipher.database;

import java.nio.charset.StandardCharsets;

public class SQLiteDatabase {
    private SQLiteDatabase() {
    }

    /** The key bytes of a passphrase (UTF-8). */
    public static byte[] getBytes(char[] passphrase) {
        return new String(passphrase).getBytes(StandardCharsets.UTF_8);
    }
}
