package diskcache;

/**
 * How a loaded image is kept on disk.
 */
public enum CacheStrategy {
    DEFAULT,
    NONE
}
