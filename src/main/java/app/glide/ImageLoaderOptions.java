package app.glide;

/** Options of an ImageLoader load beyond its source; the loads that take it use the defaults. */
public class ImageLoaderOptions<T> {
}
