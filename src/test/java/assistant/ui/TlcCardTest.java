/*
 * Checks which tracking attributes TlcCard builds. Both cases set a channel id, but
 * content_channel_id appears only when the location is "channel".
 */
package assistant.ui;

import static org.junit.Assert.assertEquals;

import com.weldatra.advodroid.api.model.feed.Feed;

import java.util.Map;

import org.junit.Test;

public class TlcCardTest {

    private static Map<String, String> attributes(String location) {
        // Null and an empty Feed are enough here, since only the location and channel id are
        // tested.
        TlcCard card = new TlcCard(null, new Feed());
        card.setCardLocation(location);
        card.setChannelId("channel-7");
        return card.buildTrackingAttributes();
    }

    @Test
    public void onlyCardsInAChannelNameTheirChannel() {
        assertEquals(Map.of("location", "channel", "content_channel_id", "channel-7"), attributes("channel"));
        assertEquals(Map.of("location", "feed"), attributes("feed"));
    }
}
