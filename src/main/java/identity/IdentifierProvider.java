package identity;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

/**
 * The sign-in identifier (such as an email address) stored on the device, and its type, with
 * which sign-in can skip its first screen.
 */
public class IdentifierProvider {
    private static final String PREFERENCES = "login_identifier";

    @Inject
    public IdentifierProvider() {
    }

    public String getIdentifier(Context context) {
        return preferences(context).getString("identifier", null);
    }

    public String getIdentifierType(Context context) {
        return preferences(context).getString("identifier_type", null);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
