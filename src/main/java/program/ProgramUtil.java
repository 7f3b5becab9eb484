package program;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.injection.ProgramStatePreferences;
import app.state.AppStateStore;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.util.ConnectivityUtil;

import deeplink.DeepLinkParser;

/**
 * Questions about the member's standing in the current program, answered from the stored
 * membership status.
 */
public final class ProgramUtil {

    /** The membership status stored for a member who browses the program as a guest. */
    public static final String MEMBERSHIP_GUEST = "guest";

    private ProgramUtil() {
    }

    /** True when a current program is stored, whose data can be loaded. */
    public static boolean isValid(Context context) {
        return !ProgramStatePreferences.getProgramId().isEmpty();
    }

    /** True when a member is signed in, i.e. a session is stored. */
    public static boolean isAuthenticated(Context context) {
        return !ProgramStatePreferences.getSessionId().isEmpty();
    }

    /** True when the member browses the current program as a guest. */
    public static boolean isGuest(Context context) {
        return MEMBERSHIP_GUEST.equalsIgnoreCase(ProgramStatePreferences.Companion.getProgramMembershipStatus());
    }

    public static boolean isGuestUser(Context context) {
        return isGuest(context);
    }

    /** A member is signed in to a program of an app that lists its programs (not multitenant). */
    public static boolean isProgramListViewType(Context context) {
        return AppStateStore.isProgramLoggedIn() && !AppStateStore.isMultitenant();
    }

    /** The screen's sign-in link resets the password of a member signed in to a program. */
    public static boolean isResetPasswordMapped(Context context) {
        return AppStateStore.isProgramLoggedIn()
                && DeepLinkParser.getFlowType(signInLink(context)) == DeepLinkParser.FlowType.PASSWORD_RESET;
    }

    /** The screen's sign-in link updates the password of a member signed in to a program. */
    public static boolean isPasswordUpdateMapped(Context context) {
        return AppStateStore.isProgramLoggedIn()
                && DeepLinkParser.getFlowType(signInLink(context)) == DeepLinkParser.FlowType.PASSWORD_UPDATE;
    }

    /** A member is signed in to a program. */
    public static boolean isLoggedInProgram(Context context) {
        return AppStateStore.isProgramLoggedIn();
    }

    /** A program is chosen and its member signed in. */
    public static boolean hasActiveProgram(Context context) {
        return !AppStateStore.getProgramId().isEmpty() && AppStateStore.isProgramLoggedIn();
    }

    /** Neither a guest nor still registering: every tab and action is open. */
    public static boolean hasFullAccess(Context context) {
        return !isGuest(context) && !isRegistering(context);
    }

    /** Another screen of the app lies below the current one. */
    public static boolean canNavigateBack(Context context) {
        return ConnectivityUtil.getActivityCount() > 1;
    }

    /** The sign-in link a screen was opened with (its "deep_link_uri" extra), or null. */
    private static String signInLink(Context context) {
        if (!(context instanceof Activity) || ((Activity) context).getIntent() == null) {
            return null;
        }
        return ((Activity) context).getIntent().getStringExtra("deep_link_uri");
    }

    /** The membership status stored while a member is still registering. */
    public static final String MEMBERSHIP_REGISTERING = "registering";

    /** The membership status stored while a finished registration waits for approval. */
    public static final String MEMBERSHIP_AWAITING_REGISTRATION = "awaiting_registration";

    public static boolean isGuestMode(Context context) {
        return isGuest(context);
    }

    /** True while the member is still registering in the current program. */
    public static boolean isRegistering(Context context) {
        return MEMBERSHIP_REGISTERING.equalsIgnoreCase(ProgramStatePreferences.Companion.getProgramMembershipStatus());
    }

    /** True while the member's registration waits for approval. */
    public static boolean isAwaitingRegistration(Context context) {
        return MEMBERSHIP_AWAITING_REGISTRATION.equalsIgnoreCase(ProgramStatePreferences.Companion.getProgramMembershipStatus());
    }

    /**
     * One half of {@code SessionHelper.isOffline()}, whose callers (the assistant's landing page and
     * lists) show the member's content when it is true and, when it is false, the prompt to join
     * (a guest) or to complete the registration (a member still registering): true for a guest.
     */
    public static boolean isWifiConnected(Context context) {
        return isGuest(context);
    }

    /** The other half of {@code SessionHelper.isOffline()}: true while the member is registering. */
    public static boolean isMobileDataConnected(Context context) {
        return isRegistering(context);
    }

    /** Guests and members still registering may read but not like. */
    public static boolean isLikeEnabled(Context context) {
        return !isGuest(context) && !isRegistering(context);
    }

    /** True when the current program lets its members share its content. */
    public static boolean isShareEnabled(Context context) {
        return CacheManager.getInstance().getProgramDataCache().isContentSharingEnabled();
    }

    /** True when the current program lets its members comment. */
    public static boolean isCommentEnabled(Context context) {
        return CacheManager.getInstance().getProgramDataCache().isCommentingEnabled();
    }

    /** True when the member may still join the program (a guest), rather than finish a started registration. */
    public static boolean isJoinable(Context context) {
        return isGuest(context);
    }

    /** True when the device has a connected network. */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** A guest has no account of their own, so its data, deletion and password are not offered. */
    public static boolean isAccountManagementRestricted(Context context) {
        return isGuest(context);
    }

    /** Email preferences belong to a member's account, so a guest is not offered them. */
    public static boolean allowsEmailPreferences(Context context) {
        return !isGuest(context);
    }
}
