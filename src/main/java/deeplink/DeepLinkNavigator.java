package deeplink;

import java.util.Collections;

import app.deeplink.routing.RouteModule;

/**
 * The route module dispatched after the app's own registry. It holds no link templates of its
 * own, so links that the app's registry doesn't know stay unmatched.
 */
public final class DeepLinkNavigator extends RouteModule {
    public DeepLinkNavigator() {
        super(Collections.emptyList(), new String[0], Collections.emptySet());
    }
}
