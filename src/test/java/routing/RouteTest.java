/*
 * Checks route lookup by path: the route word may follow a leading slash and at most two leading
 * segments. Assistant sub-paths are looked up without their assistant segment, and type words map
 * to route types, with unknown ones mapping to ERROR.
 */
package routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class RouteTest {

    @Test
    public void pathsResolveToRouteNamesPastUpToTwoLeadingSegments() {
        assertEquals("feed", Route.lookupRouteByPath("org/program/feed/123"));
        assertEquals("profile", Route.lookupRouteByPath("/org/profiles/42"));
        assertEquals("org_chart", Route.lookupRouteByPath("org_chart"));
        // Here feed is the fourth segment, past the two that may be skipped, so nothing is found.
        assertNull(Route.lookupRouteByPath("a/b/c/feed"));
    }

    @Test
    public void assistantSubRoutesAreLookedUpWithoutTheAssistantSegment() {
        assertEquals("todos", Route.normalizeAssistantPath("assistant/todos"));
        assertEquals("commands", Route.lookupRouteByPath("assistant/commands"));
        assertEquals("assistant", Route.lookupRouteByPath("org/assistant"));
    }

    @Test
    public void typeWordsMapToTypesAndUnknownWordsGiveError() {
        Route route = new Route();
        route.setTypeFromString("OrgMenu");
        assertEquals(Route.RouteType.MENU, route.getType());
        assertEquals("menu", route.getTypeName());
        route.setTypeFromString("webview");
        assertEquals(Route.RouteType.ERROR, route.getType());
    }
}
