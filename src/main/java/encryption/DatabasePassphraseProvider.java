package encryption;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

/**
 * Gives the key the app's database is encrypted with: made at random on first use and kept in the
 * app's private preferences, so each later start opens the same database.
 */
public class DatabasePassphraseProvider {

    public char[] getPassphrase(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("database_key", Context.MODE_PRIVATE);
        String passphrase = preferences.getString("passphrase", null);
        if (passphrase == null) {
            byte[] key = new byte[32];
            new SecureRandom().nextBytes(key);
            passphrase = Base64.encodeToString(key, Base64.NO_WRAP);
            preferences.edit().putString("passphrase", passphrase).apply();
        }
        return passphrase.toCharArray();
    }
}
