package program;

import android.content.Context;

import app.injection.ProgramStatePreferences;

/**
 * Questions about the member's standing in the current program, answered from the stored
 * membership status.
 */
public final class ProgramUtil {

    /** The membership status stored for a member who browses the program as a guest. */
    public static final String MEMBERSHIP_GUEST = "guest";

    private ProgramUtil() {
    }

    /** True when the member browses the current program as a guest. */
    public static boolean isGuest(Context context) {
        return MEMBERSHIP_GUEST.equalsIgnoreCase(ProgramStatePreferences.Companion.getProgramMembershipStatus());
    }

    public static boolean isGuestUser(Context context) {
        return isGuest(context);
    }
}
