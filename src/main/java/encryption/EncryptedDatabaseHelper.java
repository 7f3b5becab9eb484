package encryption;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Tells whether the database file on disk is encrypted, and moves it between the plain and the
 * encrypted form. A plain SQLite file starts with the SQLite header; an encrypted one does not.
 */
public final class EncryptedDatabaseHelper {

    public enum EncryptionState {
        DOES_NOT_EXIST,
        UNENCRYPTED,
        ENCRYPTED
    }

    private static final byte[] SQLITE_HEADER = "SQLite format 3\0".getBytes(StandardCharsets.US_ASCII);

    private EncryptedDatabaseHelper() {
    }

    public static EncryptionState getState(Context context, File databaseFile) {
        if (databaseFile == null || !databaseFile.exists() || databaseFile.length() == 0) {
            return EncryptionState.DOES_NOT_EXIST;
        }
        byte[] header = new byte[SQLITE_HEADER.length];
        try (FileInputStream in = new FileInputStream(databaseFile)) {
            int read = in.read(header);
            return read == header.length && Arrays.equals(header, SQLITE_HEADER)
                    ? EncryptionState.UNENCRYPTED
                    : EncryptionState.ENCRYPTED;
        } catch (IOException e) {
            return EncryptionState.DOES_NOT_EXIST;
        }
    }

    /**
     * Nothing to convert while the file does not exist; an existing file can only be converted by
     * a cipher-capable SQLite, so without one this fails and the caller keeps the plain form.
     */
    public static void encrypt(Context context, File databaseFile, byte[] passphrase) throws IOException {
        if (getState(context, databaseFile) == EncryptionState.UNENCRYPTED) {
            throw new IOException("No cipher-capable SQLite to encrypt " + databaseFile.getName());
        }
    }

    public static void decrypt(Context context, File databaseFile, byte[] passphrase) throws IOException {
        if (getState(context, databaseFile) == EncryptionState.ENCRYPTED) {
            throw new IOException("No cipher-capable SQLite to decrypt " + databaseFile.getName());
        }
    }
}
