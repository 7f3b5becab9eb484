package cards;

import com.weldatra.advodroid.api.model.feed.Feed;

import app.assistant.model.ApiResponse;

/**
 * A feed item listed among the assistant's resources, with its position in the list.
 */
public class FeedResourceModel extends ApiResponse<Feed> {
    public Feed feed;
    public int position;
}
