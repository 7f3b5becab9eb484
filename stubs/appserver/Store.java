// Working replacement of the app's server for runs and tests (not the real server): the in-memory data.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Seeded data (programs, channels, contents, the bootstrap, policies, assistant items, files) and
 * what the clients create (users, sessions, tokens, reactions, follows, submissions, answers,
 * devices, uploads). Every reply is built from here.
 */
final class Store {

    static final class User {
        final String id;
        final String email;
        String password;
        String programId;
        boolean confirmed;
        /** The member confirmed who they are (first and last name) where a program asks for it. */
        boolean identityConfirmed;
        final JsonObject fields = new JsonObject();
        final JsonObject onboarding = new JsonObject();
        /** The member's membership of each program they are in, by program id. */
        final Map<String, JsonObject> memberships = new LinkedHashMap<>();

        User(String id, String email, String programId) {
            this.id = id;
            this.email = email;
            this.programId = programId;
        }

        /** The membership of the program signed in to last. */
        JsonObject membership() {
            return memberships.get(programId);
        }
    }

    final String baseUrl;
    final JsonObject seed;
    final Map<String, JsonObject> programs = new LinkedHashMap<>();
    final Map<String, JsonObject> channels = new LinkedHashMap<>();
    final Map<String, JsonObject> contents = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    /** Each session's program: the one it was opened for, where the requests made with it act. */
    final Map<String, String> sessionPrograms = new HashMap<>();
    final Set<String> protectedSessions = new HashSet<>();
    /** One-time tokens (email confirmation, password reset, invite) to their owner: a user id or an invite. */
    final Map<String, JsonObject> tokens = new LinkedHashMap<>();
    /** "contentId|option|userId" for like, bookmark and view. */
    final Set<String> reactions = new HashSet<>();
    final Map<String, Set<String>> follows = new HashMap<>();
    final List<JsonObject> engagements = new ArrayList<>();
    final List<JsonObject> answers = new ArrayList<>();
    /** Comments made on the comments pages: {"content_id", "user_id", "body", "created_at"}. */
    final List<JsonObject> comments = new ArrayList<>();
    final List<JsonObject> devices = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    /** Assistant items a member has finished: "userId|itemId". */
    final Set<String> doneItems = new HashSet<>();
    /** Poll votes: "itemId|userId" to the button chosen. */
    final Map<String, String> votes = new HashMap<>();
    /** Assistant commands run, newest last: {"user_id", "command_id", "at"}. */
    final List<JsonObject> commandRuns = new ArrayList<>();
    private int seq = 1000;

    Store(String baseUrl, String seedText) {
        this.baseUrl = baseUrl;
        this.seed = JsonParser.parseString(seedText.replace("{{base}}", baseUrl)).getAsJsonObject();
        for (JsonElement p : arr(seed, "programs")) {
            programs.put(str(p.getAsJsonObject(), "id"), p.getAsJsonObject());
        }
        for (JsonElement c : arr(seed, "content_channels")) {
            channels.put(str(c.getAsJsonObject(), "id"), c.getAsJsonObject());
        }
        for (JsonElement c : arr(seed, "contents")) {
            contents.put(str(c.getAsJsonObject(), "id"), c.getAsJsonObject());
        }
        JsonObject seedFiles = obj(seed, "files");
        for (String name : seedFiles.keySet()) {
            JsonObject f = seedFiles.getAsJsonObject(name);
            byte[] bytes = f.has("base64") ? Base64.getDecoder().decode(str(f, "base64"))
                : str(f, "text").getBytes(StandardCharsets.UTF_8);
            files.put(name, bytes);
            fileTypes.put(name, f.has("content_type") ? str(f, "content_type") : "application/octet-stream");
        }
    }

    synchronized String nextId() {
        return String.valueOf(++seq);
    }

    static String now() {
        // to the second, as the app parses its dates (yyyy-MM-dd'T'HH:mm:ss'Z')
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---- users and sessions

    User userByEmail(String email) {
        for (User u : users.values()) {
            if (u.email.equalsIgnoreCase(email)) {
                return u;
            }
        }
        return null;
    }

    User createUser(String email, String password, String programId) {
        User u = new User(nextId(), email, programId);
        u.password = password;
        String local = email.contains("@") ? email.substring(0, email.indexOf('@')) : email;
        u.fields.addProperty("name", local);
        u.fields.addProperty("email", email);
        membership(u, programId);
        users.put(u.id, u);
        return u;
    }

    /** The member's membership of the program, made the first time they are in it. */
    JsonObject membership(User u, String programId) {
        JsonObject membership = u.memberships.get(programId);
        if (membership != null) {
            return membership;
        }
        membership = new JsonObject();
        membership.addProperty("id", nextId());
        membership.addProperty("program_id", programId);
        membership.addProperty("user_id", u.id);
        // A program with guest access lets a new member in as a guest.
        JsonObject program = program(programId);
        membership.addProperty("status", flag(program, "allow_guest_access") ? "guest" : "active");
        membership.addProperty("role", "member");
        membership.addProperty("unviewed_count", 0);
        // The feed's filter tabs, as the membership carries them.
        if (program != null && program.has("feed_filters")) {
            membership.add("feed_filters", program.get("feed_filters").deepCopy());
        }
        u.memberships.put(programId, membership);
        return membership;
    }

    /** A post published in the program is unviewed for its other members, on its filter's tab and on "all". */
    void countUnviewed(User author, String programId, String filterType) {
        for (User u : users.values()) {
            JsonObject membership = u.memberships.get(programId);
            if (u != author && membership != null && membership.has("feed_filters")) {
                for (JsonElement f : membership.getAsJsonArray("feed_filters")) {
                    JsonObject filter = f.getAsJsonObject();
                    String type = str(filter.getAsJsonObject("params"), "filter_type");
                    if (type.equals("all") || type.equals(filterType)) {
                        filter.addProperty("unviewed_count", filter.get("unviewed_count").getAsInt() + 1);
                    }
                }
            }
        }
    }

    String openSession(User u) {
        String token = newToken();
        sessions.put(token, u.id);
        sessionPrograms.put(token, u.programId);
        return token;
    }

    /** The session's user, or null when the token is missing or was logged out. */
    User user(String token) {
        String id = token == null ? null : sessions.get(token);
        return id == null ? null : users.get(id);
    }

    String issueToken(String kind, String userId, String programId) {
        String token = newToken();
        JsonObject t = new JsonObject();
        t.addProperty("kind", kind);
        t.addProperty("user_id", userId);
        t.addProperty("program_id", programId);
        tokens.put(token, t);
        return token;
    }

    /** The user a sign-up or token is for, as {"session_id", "user_id", "profile_id", "program_id"}. */
    JsonObject sessionData(User u, String token) {
        JsonObject data = new JsonObject();
        data.addProperty("session_id", token);
        data.addProperty("session_token", token);
        data.addProperty("user_id", u.id);
        data.addProperty("profile_id", u.id);
        data.addProperty("program_id", sessionPrograms.get(token));
        data.addProperty("email", u.email);
        return data;
    }

    // ---- programs and channels

    JsonObject program(String id) {
        JsonObject p = programs.get(id);
        if (p == null) {
            for (JsonObject candidate : programs.values()) {
                if (id != null && (id.equals(str(candidate, "slug")) || id.equals(str(candidate, "identifier")))) {
                    return candidate;
                }
            }
        }
        return p;
    }

    boolean follows(User u, String channelId) {
        return u != null && follows.getOrDefault(u.id, Set.of()).contains(channelId);
    }

    void setFollow(User u, String channelId, boolean follow) {
        Set<String> set = follows.computeIfAbsent(u.id, k -> new HashSet<>());
        if (follow) {
            set.add(channelId);
        } else {
            set.remove(channelId);
        }
    }

    /** The seeded count of other members plus the members here who follow the channel. */
    int followerCount(String channelId) {
        JsonObject c = channels.get(channelId);
        int count = c != null && c.has("follower_count") ? c.get("follower_count").getAsInt() : 0;
        for (Set<String> set : follows.values()) {
            count += set.contains(channelId) ? 1 : 0;
        }
        return count;
    }

    JsonObject channelView(JsonObject c, User u) {
        JsonObject v = c.deepCopy();
        String id = str(c, "id");
        v.addProperty("following", follows(u, id));
        v.addProperty("follower_count", followerCount(id));
        return v;
    }

    // ---- contents

    int count(String contentId, String option) {
        int n = 0;
        String prefix = contentId + "|" + option + "|";
        for (String r : reactions) {
            if (r.startsWith(prefix)) {
                n++;
            }
        }
        return n;
    }

    boolean reacted(String contentId, String option, User u) {
        return u != null && reactions.contains(contentId + "|" + option + "|" + u.id);
    }

    /** A content item as the given user sees it, with live counts and flags. */
    JsonObject contentView(JsonObject item, User u) {
        JsonObject v = item.deepCopy();
        String id = str(item, "id");
        JsonObject a = v.has("attributes") ? v.getAsJsonObject("attributes") : new JsonObject();
        v.add("attributes", a);
        int likes = count(id, "like");
        a.addProperty("id", id);
        if (!a.has("feed_item_id") && v.has("feed_item_id")) {
            a.add("feed_item_id", v.get("feed_item_id"));
        }
        a.addProperty("likes", likes);
        a.addProperty("views", count(id, "view"));
        a.addProperty("bookmarks", count(id, "bookmark"));
        a.addProperty("is_liked", reacted(id, "like", u));
        a.addProperty("is_bookmarked", reacted(id, "bookmark", u));
        a.addProperty("is_viewed", reacted(id, "view", u));
        a.addProperty("shares", shares(id).size());
        // An acknowledged item: its acknowledgement carries when, and its button is off.
        if (reacted(id, "acknowledgement", u) && a.has("acknowledgement")) {
            a.getAsJsonObject("acknowledgement").addProperty("acknowledged_at", now());
            a.addProperty("enable_acknowledge_button", false);
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("likes", likes);
        a.add("reaction_counts", counts);
        // The item's own title and description (its body's text without markup), which the app
        // reads beside its attributes.
        if (!v.has("title") && a.has("title")) {
            v.add("title", a.get("title"));
        }
        if (a.has("body")) {
            a.addProperty("description", text(str(a, "body")));
            if (!v.has("description")) {
                v.add("description", a.get("description"));
            }
        }
        JsonArray shared = new JsonArray();
        for (JsonObject e : shares(id)) {
            if (u != null && u.id.equals(str(e, "user_id"))) {
                shared.add(str(e, "channel"));
            }
        }
        a.add("shared_to_social_networks", shared);
        v.addProperty("shared_to_social_networks", shared.size() > 0);
        // The channels it was posted in, by id and name, under the label the post's menu shows.
        if (!a.has("content_channels")) {
            JsonArray posted = new JsonArray();
            for (JsonElement channelId : arr(a, "content_channel_ids")) {
                JsonObject channel = channels.get(channelId.getAsString());
                if (channel != null) {
                    JsonObject info = new JsonObject();
                    info.addProperty("id", str(channel, "id"));
                    info.addProperty("name", str(channel, "name"));
                    posted.add(info);
                }
            }
            a.add("content_channels", posted);
        }
        if (!a.has("channel_attribution_text")) {
            a.addProperty("channel_attribution_text", "Posted in");
        }
        for (JsonObject answer : answers) {
            boolean forItem = id.equals(str(answer, "question_id")) || id.equals(str(answer, "content_id"));
            if (u != null && forItem && u.id.equals(str(answer, "user_id"))) {
                a.addProperty("answer_id", str(answer, "answer_id"));
                a.addProperty("answered", true);
            }
        }
        return v;
    }

    List<JsonObject> shares(String contentId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : engagements) {
            if (contentId.equals(str(e, "content_id"))) {
                list.add(e);
            }
        }
        return list;
    }

    /** The author's public card, as feed items and reactions carry it. */
    JsonObject userCard(User u) {
        JsonObject card = new JsonObject();
        card.addProperty("id", u.id);
        card.addProperty("name", str(u.fields, "name"));
        // The app shows first and last name; a member who gave one name has it split at the first space.
        String name = str(u.fields, "name") == null ? "" : str(u.fields, "name").trim();
        card.addProperty("first_name", u.fields.has("first_name") ? str(u.fields, "first_name") : name.replaceFirst(" .*", ""));
        card.addProperty("last_name", u.fields.has("last_name") ? str(u.fields, "last_name") : name.contains(" ") ? name.substring(name.indexOf(' ') + 1) : null);
        card.addProperty("title", str(u.fields, "title"));
        card.addProperty("role", str(u.membership(), "role"));
        // The app reads an avatar's image address wherever an avatar is given: a member without one has none.
        if (str(u.fields, "avatar_url") != null) {
            JsonObject avatar = new JsonObject();
            avatar.addProperty("image_url", str(u.fields, "avatar_url"));
            card.add("avatar", avatar);
        }
        card.addProperty("avatar_url", str(u.fields, "avatar_url"));
        return card;
    }

    /** Paging meta: {"page": {"number", "size", "total_item_count", "total_pages"}}. */
    static JsonObject meta(int page, int size, int total) {
        JsonObject p = new JsonObject();
        int pages = size <= 0 ? 1 : Math.max(1, (total + size - 1) / size);
        p.addProperty("number", page);
        p.addProperty("size", size);
        p.addProperty("total_item_count", total);
        p.addProperty("total_pages", pages);
        p.addProperty("totalpages", pages);
        JsonObject meta = new JsonObject();
        meta.add("page", p);
        return meta;
    }

    // ---- small JSON helpers

    /** The text of an HTML body: its tags dropped (a paragraph or line break ends a line), its entities read. */
    static String text(String html) {
        if (html == null) {
            return null;
        }
        return html.replaceAll("(?i)<br\\s*/?>|</(p|div|li|h[1-6])>", "\n").replaceAll("<[^>]*>", "")
            .replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
            .replace("&#39;", "'").replace("&amp;", "&").trim();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static boolean flag(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).getAsBoolean();
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }
}
