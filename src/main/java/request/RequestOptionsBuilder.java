package request;

import diskcache.CacheStrategy;

/**
 * The options of one image load: what shows while it loads and when it fails, whether the image is
 * cropped to the view, and how it is cached.
 */
public class RequestOptionsBuilder {
    public int placeholderId;
    public int errorId;
    public boolean crop;
    public CacheStrategy cacheStrategy = CacheStrategy.DEFAULT;

    public RequestOptionsBuilder placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    public RequestOptionsBuilder error(int resourceId) {
        errorId = resourceId;
        return this;
    }

    public RequestOptionsBuilder crop() {
        crop = true;
        return this;
    }

    public RequestOptionsBuilder cacheStrategy(CacheStrategy strategy) {
        cacheStrategy = strategy;
        return this;
    }
}
