package deeplink;

import android.net.Uri;

import java.util.List;

/**
 * Reads the sign-in links the app is opened with from mails: an email confirmation, a password
 * reset, a password update (the settings' "update_password" too) or an invite, each carrying its
 * token as the "token" query parameter or as the path segment after the kind (for example
 * /email_confirmations/abc or /invites/abc).
 */
public final class DeepLinkParser {

    public enum FlowType {
        EMAIL_CONFIRMATION, PASSWORD_RESET, PASSWORD_UPDATE, INVITES, UNKNOWN
    }

    private DeepLinkParser() {
    }

    public static FlowType getFlowType(Uri uri) {
        if (uri == null) {
            return FlowType.UNKNOWN;
        }
        for (String segment : uri.getPathSegments()) {
            switch (segment) {
                case "email_confirmation":
                case "email_confirmations":
                    return FlowType.EMAIL_CONFIRMATION;
                case "password_reset":
                case "password_resets":
                    return FlowType.PASSWORD_RESET;
                case "password_update":
                case "password_updates":
                case "update_password":
                    return FlowType.PASSWORD_UPDATE;
                case "invite":
                case "invites":
                    return FlowType.INVITES;
                default:
                    break;
            }
        }
        return FlowType.UNKNOWN;
    }

    public static String getEmailToken(Uri uri) {
        return getToken(uri);
    }

    public static String getResetToken(Uri uri) {
        return getToken(uri);
    }

    public static String getInviteToken(Uri uri) {
        return getToken(uri);
    }

    /** The same readings of a link given as text (null stays null). */
    public static FlowType getFlowType(String link) {
        return getFlowType(link == null ? null : Uri.parse(link));
    }

    public static String getEmailToken(String link) {
        return getToken(link == null ? null : Uri.parse(link));
    }

    public static String getResetToken(String link) {
        return getToken(link == null ? null : Uri.parse(link));
    }

    public static String getInviteToken(String link) {
        return getToken(link == null ? null : Uri.parse(link));
    }

    /** The "token" parameter, else the segment that follows the flow's kind in the path. */
    private static String getToken(Uri uri) {
        if (uri == null) {
            return null;
        }
        String token = uri.getQueryParameter("token");
        if (token != null && !token.isEmpty()) {
            return token;
        }
        List<String> segments = uri.getPathSegments();
        for (int i = 0; i < segments.size() - 1; i++) {
            if (getFlowTypeOf(segments.get(i)) != FlowType.UNKNOWN) {
                return segments.get(i + 1);
            }
        }
        return null;
    }

    private static FlowType getFlowTypeOf(String segment) {
        return getFlowType(new Uri.Builder().appendPath(segment).build());
    }
}
