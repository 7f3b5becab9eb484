/*
 * Keeps string values in one private preferences file, shared through a lazily created singleton.
 */
package data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What is kept on the device for the signed-in member; cleared when the member signs out.
 */
public final class UserDataStore {

    private static final String NAME = "user_data";
    private static UserDataStore instance;

    private final SharedPreferences preferences;

    private UserDataStore(Context context) {
        // The application context is taken so the singleton never holds an activity; only the
        // first caller's context is ever used.
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized UserDataStore get(Context context) {
        if (instance == null) {
            instance = new UserDataStore(context);
        }
        return instance;
    }

    public String getString(String key) {
        // Null when the key was never written or after clear().
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
