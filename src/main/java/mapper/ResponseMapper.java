package mapper;

import com.weldatra.dig.android.googleplay.R;

import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.api.model.feed.Feed;

import java.util.ArrayList;
import java.util.List;

import app.assistant.model.ApiResponse;
import cards.FeedResourceModel;

/**
 * Turns server responses into the assistant's card models.
 */
public class ResponseMapper {

    /**
     * One resource card per feed item of the page, each holding its item and its position in the
     * whole list (pages are numbered from 1 and hold as many items as this one), drawn as a resource
     * row; an invalid
     * response gives no cards.
     */
    public List<ApiResponse<?>> mapResources(FeedResponse response, int page) {
        List<ApiResponse<?>> models = new ArrayList<>();
        if (response == null || !response.isValidFeedResponse()) {
            return models;
        }
        List<Feed> items = response.getFeedItems();
        int offset = Math.max(page - 1, 0) * items.size();
        for (int i = 0; i < items.size(); i++) {
            FeedResourceModel model = new FeedResourceModel();
            model.feed = items.get(i);
            model.items.add(items.get(i));
            model.position = offset + i;
            model.cardLayoutId = R.layout.assistant_resource_item_view;
            models.add(model);
        }
        return models;
    }
}
