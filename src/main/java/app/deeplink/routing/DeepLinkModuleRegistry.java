/*
 * Passes DeepLinkRouteRegistry and then RouteModule, as a fixed-size list, to the a_2 superclass
 * constructor.
 */
package app.deeplink.routing;

import java.util.Arrays;

public final class DeepLinkModuleRegistry extends com.airbnb.deeplinkdispatch.a_2 {
    public DeepLinkModuleRegistry(DeepLinkRouteRegistry deepLinkRouteRegistry, RouteModule routeModule) {
        super(Arrays.asList(
            deepLinkRouteRegistry,
            routeModule
        ));
    }
}
