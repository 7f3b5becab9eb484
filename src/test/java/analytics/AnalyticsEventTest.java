/*
 * Checks how AnalyticsEvent turns constructor arguments and setter values into its property map:
 * each argument lands under a fixed key, booleans become "true" or "false" text, and null values
 * are left out.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Map;

import org.junit.Test;

public class AnalyticsEventTest {

    @Test
    public void feedEventConstructorsPutEachArgumentUnderItsProperty() {
        AnalyticsEvent event = new AnalyticsEvent("feed", "ADV:ShareButton:error", "f1", "fi1",
                "c1", "Channel", "3", "p1", "E42", "boom", true);
        Map<String, String> properties = event.toProperties();

        // The second argument is kept as the event's action, not as a property; the first fills
        // both category and location.
        assertEquals("ADV:ShareButton:error", event.action);
        assertEquals("feed", properties.get("category"));
        assertEquals("feed", properties.get("location"));
        assertEquals("f1", properties.get("feed_id"));
        assertEquals("fi1", properties.get("feed_item_id"));
        assertEquals("c1", properties.get("channel_id"));
        assertEquals("Channel", properties.get("channel_name"));
        assertEquals("3", properties.get("position"));
        assertEquals("p1", properties.get("profile_id"));
        assertEquals("E42", properties.get("error_code"));
        assertEquals("boom", properties.get("error_message"));
        assertEquals("true", properties.get("featured"));

        // The nine-argument form leaves the error out.
        Map<String, String> shorter = new AnalyticsEvent("feed", "ADV:ContentCard:tap", "f1", "fi1",
                "c1", null, "3", "p1", false).toProperties();
        assertFalse(shorter.containsKey("error_code"));
        // A null channel name is left out of the map rather than stored as a null entry.
        assertFalse(shorter.containsKey("channel_name"));
        assertEquals("false", shorter.get("featured"));
    }

    @Test
    public void chainedSettersNameTheEventAndClearedValuesAreLeftOut() {
        AnalyticsEvent event = new AnalyticsEvent()
                .setEventName("ADV:Invite:error")
                .setErrorCode("ZERO_SIZE")
                .setErrorMessage("none");
        // Setting a chained value back to null removes its key, while the other chained value
        // stays.
        event.setErrorCode(null);

        assertEquals("ADV:Invite:error", event.action);
        assertFalse(event.toProperties().containsKey("error_code"));
        assertEquals("none", event.toProperties().get("error_message"));
    }
}
