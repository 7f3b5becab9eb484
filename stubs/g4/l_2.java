// Stand-in for AndroidX Core's NotificationCompat under its shrunk name (not served as a jar): only the members this project calls.
package g4;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public final class l_2 {
    private l_2() {
    }

    /** A notification style: a big text, or a list of lines. */
    public static class g_2 {
        public CharSequence bigText;
        public final List<CharSequence> lines = new ArrayList<>();

        void apply(Notification.Builder builder) {
            if (!lines.isEmpty()) {
                Notification.InboxStyle inbox = new Notification.InboxStyle();
                for (CharSequence line : lines) {
                    inbox.addLine(line);
                }
                builder.setStyle(inbox);
            } else if (bigText != null) {
                builder.setStyle(new Notification.BigTextStyle().bigText(bigText));
            }
        }
    }

    /** The notification builder. */
    public static class e_2 {
        private final Notification.Builder builder;
        private g_2 style;

        public e_2(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        /** Content title. */
        public e_2 r(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** Priority. */
        @SuppressWarnings("deprecation")
        public e_2 s(int priority) {
            builder.setPriority(priority);
            return this;
        }

        /** Small icon. */
        public e_2 E(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** Large icon. */
        public e_2 w(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        /** Content text. */
        public e_2 q(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /** Cancelled when tapped. */
        public e_2 j(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        /** Badge icon type. */
        public e_2 B(int badgeIconType) {
            builder.setBadgeIconType(badgeIconType);
            return this;
        }

        /** Channel id. */
        public e_2 m(String channelId) {
            builder.setChannelId(channelId);
            return this;
        }

        /** Category. */
        public e_2 l(String category) {
            builder.setCategory(category);
            return this;
        }

        /** Visibility on the lock screen. */
        public e_2 L(int visibility) {
            builder.setVisibility(visibility);
            return this;
        }

        /** Accent colour. */
        public e_2 n(int color) {
            builder.setColor(color);
            return this;
        }

        /** Style. */
        public e_2 G(g_2 style) {
            this.style = style;
            return this;
        }

        /** Ticker text. */
        public e_2 v(CharSequence ticker) {
            builder.setTicker(ticker);
            return this;
        }

        /** Intent sent when the notification is tapped. */
        public e_2 p(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /** Builds the notification. */
        public Notification c() {
            if (style != null) {
                style.apply(builder);
            }
            return builder.build();
        }
    }
}
