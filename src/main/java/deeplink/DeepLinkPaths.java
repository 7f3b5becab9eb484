package deeplink;

/**
 * Route words of the app's links that screens open directly.
 */
public final class DeepLinkPaths {

    private DeepLinkPaths() {
    }

    public enum Path {
        SEARCH("search"),
        ASSISTANT("assistant"),
        NOTIFICATIONS("notifications"),
        EXPLORE("explore");

        private final String path;

        Path(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }
}
