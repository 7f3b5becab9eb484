/*
 * Parses and carries a navigation target. Two static tables are built once at class load:
 * pathTypes maps a lowercase route word to a RouteType, and routeMap maps regex path patterns from
 * buildPathPattern to a route word. lookupRouteByPath first rewrites assistant paths that fit
 * their pattern, then looks the path up in routeMap, and the word it gets back can be passed to
 * setTypeFromString. Each instance is a mutable holder of route details filled through setters,
 * with type starting at ERROR.
 */
package routing;

import com.weldatra.advodroid.util.RegexMap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import to.e_2;

public class Route {

    public static final Map<String, RouteType> pathTypes;
    public static final Map<String, String> routeMap;

    static {
        Map<String, RouteType> pathTypeMap = new HashMap<>();

        // Several words share one type: feed and post give POST, menu and orgmenu give MENU, and
        // assistant and commandcenter give ASSISTANT.
        pathTypeMap.put("feed", RouteType.POST);
        pathTypeMap.put("post", RouteType.POST);
        pathTypeMap.put("explore", RouteType.EXPLORE);
        pathTypeMap.put("profile", RouteType.PROFILE);
        pathTypeMap.put("bookmarks", RouteType.BOOKMARKS);
        pathTypeMap.put("submit", RouteType.SUBMIT);
        pathTypeMap.put("activities", RouteType.ACTIVITIES);
        pathTypeMap.put("menu", RouteType.MENU);
        pathTypeMap.put("orgmenu", RouteType.MENU);
        pathTypeMap.put("comments", RouteType.COMMENTS);
        pathTypeMap.put("contents", RouteType.CONTENTS);
        pathTypeMap.put("notifications", RouteType.NOTIFICATIONS);
        pathTypeMap.put("search", RouteType.SEARCH);
        pathTypeMap.put("feedfilter", RouteType.FEEDFILTER);
        pathTypeMap.put("assistant", RouteType.ASSISTANT);
        pathTypeMap.put("error", RouteType.ERROR);
        pathTypeMap.put("resources", RouteType.RESOURCES);
        pathTypeMap.put("service", RouteType.SERVICE);
        pathTypeMap.put("command", RouteType.COMMAND);
        pathTypeMap.put("todos", RouteType.TODOS);
        pathTypeMap.put("approval", RouteType.APPROVAL);
        pathTypeMap.put("login", RouteType.LOGIN);
        // Both polls/answered and answered_polls are keys, and they map to the distinct types
        // POLLS_ANSWERED and ANSWERED_POLLS.
        pathTypeMap.put("polls/answered", RouteType.POLLS_ANSWERED);
        pathTypeMap.put("answered_polls", RouteType.ANSWERED_POLLS);
        pathTypeMap.put("polls" , RouteType.POLLS);
        pathTypeMap.put("account" , RouteType.ACCOUNT);
        pathTypeMap.put("discover" , RouteType.DISCOVER);
        pathTypeMap.put("channels", RouteType.CHANNELS);
        pathTypeMap.put("profiles" , RouteType.PROFILES);
        pathTypeMap.put("commands" , RouteType.COMMANDS);
        pathTypeMap.put("commandcenter" , RouteType.ASSISTANT);
        pathTypeMap.put("org_chart", RouteType.ORG_CHART);
        // services has a type here, but no routeMap value is the word services.
        pathTypeMap.put("services", RouteType.SERVICES);

        // Wrapped read-only so the shared static table cannot change after class initialisation.
        pathTypes = Collections.unmodifiableMap(pathTypeMap);

        // Keys are regex patterns matched against the incoming path
        Map<String, String> mutableRouteMap = new RegexMap<>();

        // Each key is a regex, not a literal path; RegexMap matches the incoming path against
        // the keys.
        mutableRouteMap.put(buildPathPattern("feed"), "feed");
        mutableRouteMap.put(buildPathPattern("post"), "post");
        mutableRouteMap.put(buildPathPattern("explore"), "explore");
        mutableRouteMap.put(buildPathPattern("profile"), "profile");
        mutableRouteMap.put(buildPathPattern("bookmarks"), "bookmarks");
        mutableRouteMap.put(buildPathPattern("activities"), "activities");
        mutableRouteMap.put(buildPathPattern("menu"), "menu");
        mutableRouteMap.put(buildPathPattern("orgmenu"), "orgmenu");
        // webview and commandcenter have entries here; pathTypes has no webview key, so
        // setTypeFromString("webview") sets type to ERROR.
        mutableRouteMap.put(buildPathPattern("webview"), "webview");
        mutableRouteMap.put(buildPathPattern("contents"), "contents");
        mutableRouteMap.put(buildPathPattern("comments"), "comments");
        mutableRouteMap.put(buildPathPattern("notifications"), "notifications");
        mutableRouteMap.put(buildPathPattern("search"), "search");
        // The feed pattern above also matches feedfilter paths, because feed is followed by .* in
        // it. Which word such a path yields depends on how RegexMap chooses among keys that match.
        mutableRouteMap.put(buildPathPattern("feedfilter"), "feedfilter");
        mutableRouteMap.put(buildPathPattern("assistant"), "assistant");
        mutableRouteMap.put(buildPathPattern("error"), "error");
        mutableRouteMap.put(buildPathPattern("resources"), "resources");
        mutableRouteMap.put(buildPathPattern("service"), "service");
        // commands comes before command; both patterns end with ".*", so "command" also matches
        // "commands/...", and the order only matters if RegexMap picks the first match.
        mutableRouteMap.put(buildPathPattern("commands"), "commands");
        mutableRouteMap.put(buildPathPattern("command"), "command");
        mutableRouteMap.put(buildPathPattern("todos"), "todos");
        mutableRouteMap.put(buildPathPattern("approval"), "approval");
        mutableRouteMap.put(buildPathPattern("login"), "login");
        // The same overlap applies here: a polls/answered path also matches the polls pattern.
        mutableRouteMap.put(buildPathPattern("polls/answered"), "polls/answered");
        mutableRouteMap.put(buildPathPattern("answered_polls"), "answered_polls");
        mutableRouteMap.put(buildPathPattern("polls"), "polls");
        mutableRouteMap.put(buildPathPattern("account"), "account");
        mutableRouteMap.put(buildPathPattern("discover"), "discover");
        mutableRouteMap.put(buildPathPattern("channels"), "channels");
        // The profiles pattern yields the word profile, which setTypeFromString turns into
        // PROFILE, even though pathTypes maps the word profiles to PROFILES.
        mutableRouteMap.put(buildPathPattern("profiles"), "profile");
        mutableRouteMap.put(buildPathPattern("submit"), "submit");
        mutableRouteMap.put(buildPathPattern("commandcenter"), "commandcenter");
        mutableRouteMap.put(buildPathPattern("org_chart"), "org_chart");

        // unmodifiableMap passes get through to the wrapped RegexMap, so lookups through routeMap
        // keep their regex matching.
        routeMap = Collections.unmodifiableMap(mutableRouteMap);
    }

    public String id = null;
    public String token = null;
    public String location = null;
    public String program = null;
    public String origin = null;
    public enum RouteType {POST, EXPLORE, PROFILE, BOOKMARKS, SUBMIT, ACTIVITIES, MENU, COMMENTS, CONTENTS, FEEDFILTER, NOTIFICATIONS, SEARCH, ASSISTANT, ERROR, RESOURCES, SERVICE, COMMAND, TODOS, APPROVAL, LOGIN, ANSWERED_POLLS, POLLS, ACCOUNT, DISCOVER, CHANNELS, PROFILES, COMMANDS, POLLS_ANSWERED, ORG_CHART,SERVICES}
    /**
     * Stays ERROR until setType or setTypeFromString changes it.
     */
    public RouteType type = RouteType.ERROR;
    public boolean isScRoute;
    public String query = null;
    public String commentPath = null;

    public String title = "";
    public String linkUrl = "";
    public String displayName = "";
    public String extra = null;

    public String programSlug = null;
    public String orgSlug = null;

    /**
     * Allows up to two optional leading segments of letters, digits or hyphens, each after a slash
     * (the first slash optional), then an optional slash, the word, and anything after it. For
     * example, /acme/prog/feed/123 matches feed as /acme, /prog, /, feed and /123. The word need
     * not start a segment: /newsfeed matches feed, with /news taken as the first segment.
     */
    public static String buildPathPattern(String path) {
        return "(\\/?([a-zA-Z0-9\\-]+)?)?(\\/([a-zA-Z0-9\\-]+)?)?(\\/)?" + path + ".*";
    }

    public static String lookupRouteByPath(String path) {
        // The lookup sees the rewritten path, so for an assistant sub-path the matching pattern is
        // chosen from the rewritten string, not from the input.
        return routeMap.get(normalizeAssistantPath(path));
    }

    // Assistant sub-routes are looked up with the "assistant/" segment removed
    public static String normalizeAssistantPath(String path) {
        String confirmAssistantPath = getAssistantPathPattern();
        // The pattern is compiled on every call and is case-insensitive, and matches() requires
        // the whole path to fit it.
        Pattern confirmAssistantRegex = Pattern.compile(confirmAssistantPath, Pattern.CASE_INSENSITIVE);
        Matcher confirmAssistantMatcher = confirmAssistantRegex.matcher(path);
        if (confirmAssistantMatcher.matches()) {
            // Only paths that fit the assistant pattern are rebuilt, by joining two e_2 results
            // taken with the marker assistant/. Every other path comes back unchanged.
            path = e_2.N(path, "assistant/") + e_2.M(path, "assistant/");
        }
        return path;
    }

    public void setOrgSlug(String orgSlug) {
        this.orgSlug = orgSlug;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    public void setProgramSlug(String programSlug) {
        this.programSlug = programSlug;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setTitle(String val) {
        this.title = val;
    }

    public void setToken(String val) {
        this.token = val;
    }

    public void setTypeFromString(String val) {
        // Throws on null; unknown words set type to ERROR, and the lowercasing uses Locale.US.
        RouteType resolved = pathTypes.get(val.toLowerCase(Locale.US));
        this.type = resolved != null ? resolved : RouteType.ERROR;
    }

    public void setType(RouteType val) {
        this.type = val;
    }

    public String getCommentPath() {
        return commentPath;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getId() {
        return id;
    }

    public boolean isScRoute() {
        return isScRoute;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getLocation() {
        return location;
    }

    public String getOrgSlug() {
        return orgSlug;
    }

    public String getOrigin() {
        return origin;
    }

    public String getTypeName() {

        return type.toString().toLowerCase(Locale.US);
    }

    public String getProgram() {
        return program;
    }

    public String getProgramSlug() {
        return programSlug;
    }

    public String getQuery() {
        return query;
    }

    public String getExtra() {
        return extra;
    }

    public String getTitle() {
        return title;
    }

    public String getToken() {
        return token;
    }

    public RouteType getType() {
        return type;
    }

    @Override
    public String toString() {
        // displayName and extra are not included in this output.
        return "Route{" +
                "id='" + id + '\'' +
                ", token='" + token + '\'' +
                ", location='" + location + '\'' +
                ", program='" + program + '\'' +
                ", origin='" + origin + '\'' +
                ", type=" + type +
                ", isScRoute=" + isScRoute +
                ", query='" + query + '\'' +
                ", commentPath='" + commentPath + '\'' +
                ", title='" + title + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", programSlug='" + programSlug + '\'' +
                ", orgSlug='" + orgSlug + '\'' +
                '}';
    }

    public void setCommentPath(String val) {
        this.commentPath = val;
    }

    public void setDisplayName(String val) {
        this.displayName = val;
    }

    public void setId(String val) {
        this.id = val;
    }

    public void setScRoute(boolean val) {
        this.isScRoute = val;
    }

    public void setLinkUrl(String val) {
        this.linkUrl = val;
    }

    public void setLocation(String val) {
        this.location = val;
    }

    public static String getAssistantPathPattern() {
        // Uses the same optional prefix as buildPathPattern, then assistant, a required slash, a
        // run of letters, an optional slash and a second run of letters, with nothing allowed
        // after. For example, /acme/assistant/inbox/new fits. /acme/assistant fails for lack of
        // the slash, and /acme/assistant/inbox/2 fails because a digit is not a letter.
        return "(\\/?([a-zA-Z0-9\\-]+)?)?(\\/([a-zA-Z0-9\\-]+)?)?(\\/)?assistant(\\/)([a-z]*)(\\/)?([a-z]*)?";
    }
}
