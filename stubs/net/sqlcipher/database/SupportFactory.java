// Stand-in for SQLCipher's open helper factory (not served as a jar): it keeps the key, and the database opens on Android's own SQLite, unencrypted.
package net.sqlcipher.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public class SupportFactory implements SupportSQLiteOpenHelper.Factory {
    private final byte[] passphrase;

    public SupportFactory(byte[] passphrase) {
        this.passphrase = passphrase.clone();
    }

    public byte[] getPassphrase() {
        return passphrase.clone();
    }
}
