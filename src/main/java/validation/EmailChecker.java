package validation;

import android.util.Patterns;

/**
 * Checks that a text looks like an email address.
 */
public final class EmailChecker {

    private EmailChecker() {
    }

    public static boolean isValid(CharSequence email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.toString().trim()).matches();
    }
}
