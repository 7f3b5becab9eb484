/*
 * Checks that mapping a feed response yields one resource card per item, each holding the parsed
 * item itself and a position offset by the page number given. A response with no item list must
 * yield an empty list.
 */
package mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.weldatra.advodroid.api.model.FeedResponse;

import java.util.List;

import app.assistant.model.ApiResponse;
import cards.FeedResourceModel;

import org.junit.Test;

public class ResponseMapperTest {

    @Test
    public void resourceCardsCarryTheirItemAndPositionInTheWholeList() {
        FeedResponse response = new Gson().fromJson(
                "{\"contents\":[{\"id\":\"a\"},{\"id\":\"b\"}]}", FeedResponse.class);

        List<ApiResponse<?>> cards = new ResponseMapper().mapResources(response, 3);

        assertEquals(2, cards.size());
        FeedResourceModel second = (FeedResourceModel) cards.get(1);
        // assertSame: the card holds the parsed item itself, not a copy.
        assertSame(response.getFeedItems().get(1), second.feed);
        // Page 3 of two-item pages starts at position 4.
        assertEquals(5, second.position);
        // A response without a list gives no cards.
        assertTrue(new ResponseMapper().mapResources(new FeedResponse(), 1).isEmpty());
    }
}
