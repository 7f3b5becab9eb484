package cards;

import java.util.ArrayList;
import java.util.List;

/**
 * The landing screen's notifications entry: where the notification list is read from, and the
 * notifications it counts, which are all cleared when the list is opened.
 */
public class NotificationModel extends landing.AssistantLandingState<Object> {
    public String endpoint;
    public final Notifications notifications = new Notifications();

    public static class Notifications {
        public final List<String> ids = new ArrayList<>();

        /** The ids as one comma-separated value, the form the dismiss event takes. */
        public String getIds() {
            return String.join(",", ids);
        }
    }
}
