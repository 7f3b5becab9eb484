package app.deeplink.routing;

import com.airbnb.deeplinkdispatch.b_2;

import java.util.List;
import java.util.Set;

/**
 * A library module's deep link registry, dispatched after the app's own routes.
 */
public abstract class RouteModule extends l7.a_2 {
    public RouteModule(List<b_2> entries, String[] hosts, Set<String> pathSegmentReplacements) {
        super(entries, hosts, pathSegmentReplacements);
    }
}
