package routing;

import android.net.Uri;

import java.util.List;
import java.util.Map;

import deeplink.DeepLinkPaths;

/**
 * Builds and reads the app's own links. An app link is "sc://{route}/{id}?{params}", where the
 * route is a word of {@link Route#pathTypes}; a program's web link carries the same route after
 * "#", as in https://{domain}/{brand}/{program}/sc4?redirect=true#feed/{id}.
 */
public final class DeepLinkRequestFactory {
    public static final String SCHEME = "sc";

    private DeepLinkRequestFactory() {
    }

    /** The app link of a route type, with the parameters as query parameters. */
    public static String buildUrl(Route.RouteType type, Map<String, String> params) {
        return build(pathOf(type), params);
    }

    /** The app link of a path, with the parameters as query parameters. */
    public static String buildPathPattern(DeepLinkPaths.Path path, Map<String, String> params) {
        return build(path.getPath(), params);
    }

    public static String createChannelDeepLink(String channelId) {
        return buildUrl(Route.RouteType.EXPLORE, null) + "/" + channelId;
    }

    /** The home feed opened on a tab, given by the tab's index as text. */
    public static String homeTabUrl(String tab) {
        return buildUrl(Route.RouteType.POST, java.util.Collections.singletonMap("tab", tab));
    }

    public static String getDefaultDeepLink() {
        return buildUrl(Route.RouteType.POST, null);
    }

    /** The feed link of a program: the program travels as the "program" parameter. */
    public static String buildProgramDeeplink(String programId) {
        if (programId == null || programId.isEmpty()) {
            return getDefaultDeepLink();
        }
        return buildUrl(Route.RouteType.POST, java.util.Collections.singletonMap("program", programId));
    }

    public static String getSCLinkAssistant() {
        return buildUrl(Route.RouteType.ASSISTANT, null);
    }

    /** Whether the link names one of the app's routes, in either form. */
    public static boolean isRouteLink(String url) {
        Route route = createRoute(url);
        return route.getType() != null && route.getType() != Route.RouteType.ERROR;
    }

    /** Invites and account confirmations lead to sign-in rather than to content. */
    public static boolean isAccountRegistrationLink(String url) {
        if (url == null) {
            return false;
        }
        for (String segment : Uri.parse(url).getPathSegments()) {
            if (segment.equals("invites") || segment.equals("registrations")
                    || segment.equals("email_confirmations") || segment.equals("password_resets")) {
                return true;
            }
        }
        return false;
    }

    /** The app-link form of a link, an app link keeping its query (sc://search?category=...); empty when it names no route. */
    public static String convertToRoute(String url) {
        Route route = createRoute(url);
        if (route.getType() == null || route.getType() == Route.RouteType.ERROR) {
            return "";
        }
        // A search link names its kind as "category" (sc://search?category=assistant); the search
        // screen reads it as "assistant_search_type".
        Uri search = Uri.parse(url);
        if (route.getType() == Route.RouteType.SEARCH && search.isHierarchical()
                && search.getQueryParameter("category") != null && search.getQueryParameter("assistant_search_type") == null) {
            url = search.buildUpon().appendQueryParameter("assistant_search_type", search.getQueryParameter("category")).build().toString();
        }
        // An app link that starts with its route word is already in that form, its whole path kept
        // (sc://services/channels/{id}, sc://contents/{id}/comments).
        String host = Uri.parse(url).getHost();
        if (route.isScRoute() && host != null && Route.pathTypes.get(host.toLowerCase()) == route.getType()) {
            return url;
        }
        String link = buildUrl(route.getType(), null);
        link = route.getId() == null ? link : link + "/" + route.getId();
        String query = route.isScRoute() ? Uri.parse(url).getEncodedQuery() : null;
        return query == null ? link : link + "?" + query;
    }

    /**
     * Reads a link into a route: its type, the id that follows the route word, and the program,
     * query and title parameters. A link naming no route gives an ERROR route.
     */
    public static Route createRoute(String url) {
        Route route = new Route();
        route.setType(Route.RouteType.ERROR);
        if (url == null || url.isEmpty()) {
            return route;
        }
        route.setLinkUrl(url);
        Uri uri = Uri.parse(url);
        boolean appLink = SCHEME.equals(uri.getScheme());
        route.setScRoute(appLink);
        String[] words;
        if (appLink) {
            String host = uri.getHost() == null ? "" : uri.getHost();
            List<String> segments = uri.getPathSegments();
            words = new String[segments.size() + 1];
            words[0] = host;
            for (int i = 0; i < segments.size(); i++) {
                words[i + 1] = segments.get(i);
            }
        } else if (uri.getFragment() != null && !uri.getFragment().isEmpty()) {
            words = uri.getFragment().split("/");
        } else {
            words = uri.getPathSegments().toArray(new String[0]);
        }
        for (int i = 0; i < words.length; i++) {
            Route.RouteType type = Route.pathTypes.get(words[i].toLowerCase());
            if (type != null) {
                route.setType(type);
                if (i + 1 < words.length && !words[i + 1].isEmpty()) {
                    route.setId(words[i + 1]);
                }
                break;
            }
        }
        if (uri.isHierarchical()) {
            String program = uri.getQueryParameter("program");
            if (program != null) {
                route.setProgram(program);
            }
            String query = uri.getQueryParameter("query");
            if (query != null) {
                route.setQuery(query);
            }
            String title = uri.getQueryParameter("title");
            if (title != null) {
                route.setTitle(title);
            }
        }
        return route;
    }

    /** The route word of a type: its own name when that is a route word, else the first word for it. */
    static String pathOf(Route.RouteType type) {
        String name = type.name().toLowerCase();
        if (Route.pathTypes.get(name) == type) {
            return name;
        }
        for (Map.Entry<String, Route.RouteType> entry : Route.pathTypes.entrySet()) {
            if (entry.getValue() == type) {
                return entry.getKey();
            }
        }
        return name;
    }

    private static String build(String path, Map<String, String> params) {
        Uri.Builder builder = new Uri.Builder().scheme(SCHEME).encodedAuthority(path);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        return builder.build().toString();
    }
}
