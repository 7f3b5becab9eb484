// Working replacement of the app's server for runs and tests (not the real server): feed, content, submission and profile endpoints (FeedApi, ContentApi, ContentApi2, ContentApiService).
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import appserver.Http.Reply;
import appserver.Http.Req;
import appserver.Store.User;

final class ContentRoutes {
    private ContentRoutes() {
    }

    private static final String V2 = "/api/v2/";
    private static final String V3 = "/api/v3/";
    private static final String[] STATES = {"draft", "published", "pending", "archived", "scheduled"};

    static void register(Http.Routes routes, Store s) {
        routes
            // FeedApi
            .on("GET", V2 + "feed", r -> feed(s, r, null))
            .on("GET", V2 + "feed/([^/]+)", r -> one(s, r, r.g(1), true))
            .on("GET", V2 + "feed/([^/]+)/show_contents", r -> showContents(s, r))
            .on("GET", V3 + "programs/([^/]+)/contents/([^/]+)", r -> one(s, r, r.g(2), false))
            .on("POST", "/api/(?!v[0-9]+/)([^/]+)", r -> resetUnviewed(s, r))
            // ContentApi
            .on("GET", V2 + "profiles/([^/]+)/contents/bookmarked", r -> feed(s, r,
                item -> s.reacted(id(item), "bookmark", s.users.get(r.g(1)))
                    && (!"false".equals(r.q("viewed")) || !s.reacted(id(item), "view", s.users.get(r.g(1))))))
            .on("GET", V2 + "profiles/([^/]+)/contents/following", r -> feed(s, r, item -> followed(s, s.users.get(r.g(1)), item)))
            .on("GET", V2 + "profiles/([^/]+)/contents/submitted", r -> feed(s, r, item -> r.g(1).equals(author(item))))
            .on("GET", "/api/(?!v[0-9]+/)([^/]+)", r -> feed(s, r, item -> r.g(1).equals(author(item))))
            .on("POST", V2 + "submissions/multi_image_upload_urls", r -> imageUrls(s, r))
            .on("GET", V2 + "submissions/video_upload_url/(.+)", r -> videoUrl(s, r))
            .on("GET", V2 + "contents/([^/]+)/reactions/([^/]+)", r -> reactions(s, r))
            .on("GET", V2 + "programs/([^/]+)/feed/([^/]+)/stats", r -> stats(s, r.g(2)))
            .on("GET", V2 + "profiles/([^/]+)/submission_stats", r -> submissionStats(s, r))
            .on("GET", V2 + "submissions/summary", r -> summary(s, r))
            .on("GET", V2 + "submissions/summary/([^/]+)", r -> feed(s, r, item -> own(s, r, item)
                && r.g(1).replaceFirst("s$", "").equals(Store.str(Store.obj(item, "attributes"), "publication_state"))))
            // ContentApi2
            .on("POST", V2 + "link_previews", r -> linkPreview(Store.str(r.json(), "url")))
            .on("GET", V2 + "link_previews", r -> linkPreview(r.q("url")))
            .on("GET", V2 + "stickers", r -> stickers(s, r))
            .on("GET", V2 + "submissions/([^/]+)", r -> one(s, r, r.g(1), false))
            .on("POST", V2 + "submissions", r -> submit(s, r, null))
            .on("PUT", V2 + "submissions/([^/]+)", r -> submit(s, r, r.g(1)))
            .on("PATCH", V2 + "submissions/([^/]+)", r -> submit(s, r, r.g(1)))
            // ContentApiService
            .on("POST", V2 + "contents/([^/]+)/reactions/([^/]+)", r -> react(s, r, true))
            .on("DELETE", V2 + "contents/([^/]+)/reactions/([^/]+)", r -> react(s, r, false))
            .on("POST", V2 + "contents/([^/]+)/engagements", r -> engage(s, r))
            // an item's acknowledgement action (the endpoint its "acknowledgement" names, on the assistant's address)
            .on("PUT", "/assistant(?:/api/v1)?/contents/([^/]+)/acknowledgement", r -> acknowledge(s, r))
            .on("PUT", V2 + "programs/([^/]+)/content_channels/([^/]+)/(follow|unfollow)", r -> follow(s, r))
            .on("GET", V3 + "programs/([^/]+)/profiles/([^/]+)/edit", r -> profileOf(s, r, true))
            .on("GET", V3 + "programs/([^/]+)/profiles/([^/]+)/organization", r -> organization(s, r))
            .on("GET", V3 + "programs/([^/]+)/profiles/([^/]+)", r -> profileOf(s, r, false))
            .on("PUT", V3 + "programs/([^/]+)/profiles/([^/]+)", r -> editProfile(s, r))
            .on("PATCH", V3 + "programs/([^/]+)/profiles/([^/]+)", r -> editProfile(s, r))
            .on("POST", V3 + "programs/([^/]+)/profiles/([^/]+)", r -> editProfile(s, r))
            .on("POST", V2 + "contents/([^/]+)/trackable_links", r -> trackableLinks(s, r))
            .on("POST", V2 + "invite_links", r -> invite(s, r))
            .on("POST", V2 + "profiles/([^/]+)/avatar", r -> avatar(s, r))
            .on("POST", "/api/v1/responses", r -> answer(s, r));
    }

    // ---- helpers

    static String id(JsonObject item) {
        return Store.str(item, "id");
    }

    static String author(JsonObject item) {
        return Store.str(Store.obj(item, "attributes"), "author_id");
    }

    static boolean published(JsonObject item) {
        return "published".equals(Store.str(Store.obj(item, "attributes"), "publication_state"));
    }

    static boolean own(Store s, Req r, JsonObject item) {
        User u = s.user(r.token);
        return u != null && u.id.equals(author(item));
    }

    static boolean followed(Store s, User u, JsonObject item) {
        for (JsonElement c : Store.arr(Store.obj(item, "attributes"), "content_channel_ids")) {
            if (s.follows(u, c.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** An item is in the programs of its channels; an unknown program value filters nothing. */
    static boolean inProgram(Store s, JsonObject item, String programId) {
        if (programId == null || !s.programs.containsKey(programId)) {
            return true;
        }
        JsonArray ids = Store.arr(Store.obj(item, "attributes"), "content_channel_ids");
        for (JsonElement c : ids) {
            JsonObject channel = s.channels.get(c.getAsString());
            if (channel == null || !channel.has("program_id") || programId.equals(Store.str(channel, "program_id"))) {
                return true;
            }
        }
        return ids.size() == 0;
    }

    /** Newest first: later submissions, then the seed in reverse order. */
    static List<JsonObject> newestFirst(Store s) {
        List<JsonObject> list = new ArrayList<>(s.contents.values());
        Collections.reverse(list);
        return list;
    }

    /**
     * A FeedResponse: {"feed": [...], "meta": {...}}. Published items only, except a member's own,
     * and no question the member has answered; then the query's filters and paging (older_than_id / newer_than_id or page, page_size).
     */
    static Reply feed(Store s, Req r, Predicate<JsonObject> extra) {
        User u = s.user(r.token);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : newestFirst(s)) {
            JsonObject a = Store.obj(item, "attributes");
            boolean mine = u != null && u.id.equals(author(item));
            if (!published(item) && !(mine && extra != null)) {
                continue;
            }
            if (!inProgram(s, item, r.q("program"))) {
                continue;
            }
            // The welcome video is not shown again to a member who watched it (in the program asked for).
            if (u != null && "welcome_video".equals(Store.str(item, "type"))
                && "true".equals(Store.str(u.memberships.getOrDefault(r.q("program"), u.memberships.get(s.sessionPrograms.get(r.token))), "welcome_video_watched"))) {
                continue;
            }
            // A question the member answered or dismissed is not asked again.
            if (u != null && s.answers.stream().anyMatch(x -> u.id.equals(Store.str(x, "user_id"))
                && String.valueOf(Store.str(item, "id")).equals(Store.str(x, "question_id")))) {
                continue;
            }
            if (r.q("content_channel") != null
                && !Store.arr(a, "content_channel_ids").contains(new JsonPrimitive(r.q("content_channel")))) {
                continue;
            }
            String filter = r.q("filter_type");
            if (filter != null && !filter.equals("all") && !filter.equals(Store.str(a, "filter_type"))
                && !filter.equals(Store.str(a, "content_type"))) {
                continue;
            }
            if (extra == null || extra.test(item)) {
                items.add(item);
            }
        }
        if (r.q("newer_than_id") != null) {
            items = before(items, r.q("newer_than_id"));
        }
        if (r.q("older_than_id") != null) {
            items = after(items, r.q("older_than_id"));
        }
        int size = r.q("page_size") != null ? Integer.parseInt(r.q("page_size")) : 20;
        int page = r.q("page") != null ? Math.max(1, Integer.parseInt(r.q("page"))) : 1;
        int from = Math.min(items.size(), (page - 1) * size);
        int to = Math.min(items.size(), from + size);
        JsonArray out = new JsonArray();
        for (JsonObject item : items.subList(from, to)) {
            JsonObject view = s.contentView(item, u);
            // The app's feed always asks with featured=true: the list keeps every item and the
            // featured ones say so.
            if ("true".equals(r.q("featured"))) {
                view.addProperty("is_currently_featured", item.has("featured") && item.get("featured").getAsBoolean());
            }
            out.add(view);
        }
        JsonObject meta = Store.meta(page, size, items.size());
        JsonObject body = new JsonObject();
        body.add("feed", out);
        body.add("meta", meta);
        return Reply.json(body);
    }

    private static List<JsonObject> before(List<JsonObject> items, String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : items) {
            if (id.equals(id(item))) {
                break;
            }
            out.add(item);
        }
        return out;
    }

    private static List<JsonObject> after(List<JsonObject> items, String id) {
        List<JsonObject> out = new ArrayList<>();
        boolean seen = false;
        for (JsonObject item : items) {
            if (seen) {
                out.add(item);
            }
            seen |= id.equals(id(item));
        }
        return out;
    }

    /** One item, as a Feed or wrapped in a FeedResponse; "translate=true" marks it translated. */
    private static Reply one(Store s, Req r, String id, boolean wrapped) {
        JsonObject item = s.contents.get(id);
        if (item == null || !(published(item) || own(s, r, item))) {
            return Reply.error(404, "no such content");
        }
        JsonObject view = s.contentView(item, s.user(r.token));
        if ("true".equals(r.q("translate"))) {
            view.getAsJsonObject("attributes").addProperty("translated", true);
        }
        if (!wrapped) {
            return Reply.json(view);
        }
        JsonArray list = new JsonArray();
        list.add(view);
        JsonObject body = new JsonObject();
        body.add("feed", list);
        return Reply.json(body);
    }

    /** The items a collection item lists under "content_ids", or the item itself. */
    private static Reply showContents(Store s, Req r) {
        JsonObject item = s.contents.get(r.g(1));
        if (item == null) {
            return Reply.error(404, "no such content");
        }
        JsonArray ids = Store.arr(Store.obj(item, "attributes"), "content_ids");
        return feed(s, r, other -> ids.size() == 0 ? id(other).equals(r.g(1)) : ids.contains(new JsonPrimitive(id(other))));
    }

    // ---- reactions, engagements, follows, answers

    private static Reply react(Store s, Req r, boolean add) {
        return react(s, r, r.g(2), add);
    }

    private static Reply react(Store s, Req r, String option) {
        return react(s, r, option, true);
    }

    private static Reply react(Store s, Req r, String option, boolean add) {
        User u = s.user(r.token);
        if (u == null) {
            return AuthRoutes.unauthorized();
        }
        if (!s.contents.containsKey(r.g(1))) {
            return Reply.error(404, "no such content");
        }
        String key = r.g(1) + "|" + option + "|" + u.id;
        if (add) {
            s.reactions.add(key);
        } else {
            s.reactions.remove(key);
        }
        JsonObject body = new JsonObject();
        body.addProperty("content_id", r.g(1));
        body.addProperty("reaction", option);
        body.addProperty("active", add);
        body.addProperty("count", s.count(r.g(1), option));
        return Reply.json(body);
    }

    /** An acknowledgement answers with the item as the member now sees it, acknowledged. */
    private static Reply acknowledge(Store s, Req r) {
        Reply reacted = react(s, r, "acknowledgement");
        JsonObject item = s.contents.get(r.g(1));
        User u = s.user(r.token);
        return item == null || u == null ? reacted : Reply.json(s.contentView(item, u));
    }

    /** ReactionsResponse: who reacted with the option, newest member first, with the total. */
    private static Reply reactions(Store s, Req r) {
        List<JsonObject> list = new ArrayList<>();
        String prefix = r.g(1) + "|" + r.g(2) + "|";
        for (User u : s.users.values()) {
            if (s.reactions.contains(prefix + u.id)) {
                JsonObject reaction = s.userCard(u);
                reaction.addProperty("id", r.g(1) + "-" + r.g(2) + "-" + u.id);
                reaction.addProperty("type", r.g(2));
                reaction.addProperty("reaction", r.g(2));
                reaction.addProperty("user_id", u.id);
                reaction.addProperty("display_name", Store.str(u.fields, "name"));
                reaction.addProperty("profile_id", u.id);
                reaction.add("user", s.userCard(u));
                list.add(0, reaction);
            }
        }
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        JsonObject info = new JsonObject();
        info.addProperty("total", list.size());
        JsonObject body = new JsonObject();
        body.add("data", out);
        body.add("reaction_info", info);
        return Reply.json(body);
    }

    private static Reply engage(Store s, Req r) {
        User u = s.user(r.token);
        if (u == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject in = r.json().has("engagements") ? r.json().getAsJsonArray("engagements").get(0).getAsJsonObject()
            : r.json().has("engagement") ? r.json().getAsJsonObject("engagement") : r.json();
        JsonObject e = new JsonObject();
        e.addProperty("id", s.nextId());
        e.addProperty("content_id", r.g(1));
        e.addProperty("user_id", u.id);
        e.addProperty("channel", Store.str(in, "channel") != null ? Store.str(in, "channel") : Store.str(in, "destination"));
        e.addProperty("created_at", Store.now());
        s.engagements.add(e);
        JsonArray list = new JsonArray();
        list.add(e);
        JsonObject body = new JsonObject();
        body.add("engagements", list);
        return Reply.json(body);
    }

    private static Reply stats(Store s, String id) {
        if (!s.contents.containsKey(id)) {
            return Reply.error(404, "no such content");
        }
        JsonObject stats = new JsonObject();
        stats.addProperty("views", s.count(id, "view"));
        stats.addProperty("likes", s.count(id, "like"));
        stats.addProperty("bookmarks", s.count(id, "bookmark"));
        stats.addProperty("shares", s.shares(id).size());
        JsonObject body = new JsonObject();
        body.add("stats", stats);
        return Reply.json(body);
    }

    private static Reply follow(Store s, Req r) {
        User u = s.user(r.token);
        if (u == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject c = s.channels.get(r.g(2));
        if (c == null) {
            return Reply.error(404, "no such channel");
        }
        s.setFollow(u, r.g(2), r.g(3).equals("follow"));
        JsonObject body = new JsonObject();
        body.add("data", s.channelView(c, u));
        return Reply.json(body);
    }

    /** Keeps an answer to a question card; the card then shows the member's answer. */
    private static Reply answer(Store s, Req r) {
        User u = s.user(r.token);
        if (u == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject in = r.json().has("response") ? r.json().getAsJsonObject("response") : r.json();
        JsonObject a = in.deepCopy();
        a.addProperty("id", s.nextId());
        a.addProperty("user_id", u.id);
        a.addProperty("created_at", Store.now());
        s.answers.removeIf(old -> u.id.equals(Store.str(old, "user_id"))
            && String.valueOf(Store.str(in, "question_id")).equals(Store.str(old, "question_id")));
        s.answers.add(a);
        JsonObject body = new JsonObject();
        body.add("data", a);
        return Reply.json(body);
    }

    // ---- submissions

    /** Creates a content item (author: the session's member) or updates one the member wrote. */
    private static Reply submit(Store s, Req r, String id) {
        User u = s.user(r.token);
        if (u == null) {
            return AuthRoutes.unauthorized();
        }
        // the program of the session the post is made in
        String programId = s.sessionPrograms.get(r.token);
        JsonObject program = s.program(programId);
        JsonObject in = r.json();
        for (String wrapper : new String[] {"submission", "content", "data"}) {
            if (in.has(wrapper) && in.get(wrapper).isJsonObject()) {
                in = in.getAsJsonObject(wrapper);
            }
        }
        if (in.has("attributes") && in.get("attributes").isJsonObject()) {
            in = in.getAsJsonObject("attributes");
        }
        JsonObject item;
        boolean created = id == null;
        if (id == null) {
            id = s.nextId();
            item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("type", "content");
            item.addProperty("feed_item_id", id);
            item.addProperty("featured", false);
            JsonObject a = new JsonObject();
            a.addProperty("feed_item_id", id);
            a.addProperty("author_id", u.id);
            a.add("author", s.userCard(u));
            a.addProperty("created_at", Store.now());
            a.addProperty("publication_state", Store.flag(program, "auto_publish_submitted_content") ? "published" : "pending");
            a.addProperty("comment_count", 0);
            // its own link, as the seed's posts have it
            a.addProperty("short_url", s.baseUrl + "/c/" + id);
            item.add("attributes", a);
            s.contents.put(id, item);
        } else {
            item = s.contents.get(id);
            if (item == null || !u.id.equals(author(item))) {
                return Reply.error(404, "no such submission");
            }
        }
        JsonObject a = item.getAsJsonObject("attributes");
        for (String key : in.keySet()) {
            if (!key.equals("id") && !key.equals("author_id") && !key.equals("program") && !key.equals("publication_settings")) {
                a.add(key, in.get(key));
            }
        }
        if (r.q("publication_state") != null) {
            a.addProperty("publication_state", r.q("publication_state"));
        }
        asTheAppReads(in, a, program);
        // its own page, as the seed's posts have it; a link post opens its link instead (as the seed's Handbook)
        if (created && !"link".equals(Store.str(a, "content_type"))) {
            a.addProperty("internal_content_url", s.baseUrl + "/c/" + id);
        }
        JsonElement channelIds = in.has("channel_ids") ? in.get("channel_ids") : in.get("channelIds");
        if (!a.has("content_channel_ids") && channelIds != null) {
            a.add("content_channel_ids", channelIds);
        }
        a.addProperty("updated_at", Store.now());
        if (created && "published".equals(Store.str(a, "publication_state"))) {
            s.countUnviewed(u, programId, Store.str(a, "filter_type"));
        }
        JsonObject body = new JsonObject();
        body.add("data", s.contentView(item, u));
        return Reply.json(body);
    }

    /**
     * The submit jobs send the submission model's names; the app reads a post's kind from
     * content_type (its label), its text from body, an image post's uploaded pictures (links) from
     * shareable_image_urls and its colour, link, image and settings under their own names; a setting
     * not sent keeps the post's own, or takes the program's default.
     */
    private static void asTheAppReads(JsonObject in, JsonObject a, JsonObject program) {
        if (in.has("contentType")) {
            // ContentType's label: its name in lower case, MULTIIMAGE being an "image" post
            a.addProperty("content_type", in.get("contentType").getAsString().toLowerCase(Locale.ROOT).replace("multiimage", "image"));
        }
        String[][] names = {{"description", "body"}, {"borderColor", "border_color"}, {"linkUrl", "link_url"},
            {"backgroundImageUrl", "background_image_url"}};
        for (String[] name : names) {
            if (in.has(name[0])) {
                a.add(name[1], in.get(name[0]));
            }
        }
        if (in.has("links")) {
            JsonArray images = new JsonArray();
            for (JsonElement link : Store.arr(in, "links")) {
                JsonObject image = new JsonObject();
                image.add("url", link);
                images.add(image);
            }
            a.add("shareable_image_urls", images);
        }
        // a video post's uploaded file, sent as its link, is its video: a file of this server, as the seed's post 107 has
        if (in.has("link") && "video".equals(Store.str(a, "content_type"))) {
            JsonObject video = new JsonObject();
            video.add("url", in.get("link"));
            video.addProperty("source_type", "admin_created");
            a.add("video", video);
        }
        // all three settings, each sent on its own or in publication_settings
        JsonObject before = Store.obj(a, "publication_settings");
        JsonObject nested = Store.obj(in, "publication_settings");
        String[][] settings = {{"commentable", "commenting_default_enabled"},
            {"translatable", "content_translations_enabled"}, {"shareable", "content_sharing_enabled"}};
        JsonObject chosen = new JsonObject();
        for (String[] setting : settings) {
            chosen.add(setting[0], given(in, setting[0]) ? in.get(setting[0]) : given(nested, setting[0]) ? nested.get(setting[0])
                : given(before, setting[0]) ? before.get(setting[0]) : new JsonPrimitive(Store.flag(program, setting[1])));
        }
        a.add("publication_settings", chosen);
    }

    private static boolean given(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull();
    }

    private static Reply submissionStats(Store s, Req r) {
        JsonObject stats = new JsonObject();
        int likes = 0;
        int views = 0;
        int total = 0;
        for (String state : STATES) {
            stats.addProperty(state, 0);
        }
        for (JsonObject item : s.contents.values()) {
            if (r.g(1).equals(author(item)) && inProgram(s, item, r.q("program"))) {
                String state = Store.str(item.getAsJsonObject("attributes"), "publication_state");
                stats.addProperty(state, stats.has(state) ? stats.get(state).getAsInt() + 1 : 1);
                likes += s.count(id(item), "like");
                views += s.count(id(item), "view");
                total++;
            }
        }
        stats.addProperty("submitted", total);
        stats.addProperty("likes", likes);
        stats.addProperty("views", views);
        stats.addProperty("published_count", stats.get("published").getAsInt());
        stats.addProperty("likes_count", likes);
        stats.addProperty("views_count", views);
        JsonObject body = stats.deepCopy();
        body.add("data", stats);
        return Reply.json(body);
    }

    /** The member's submissions in the program asked for, by state: drafts, published, pending, archived, scheduled. */
    private static Reply summary(Store s, Req r) {
        User u = s.user(r.token);
        if (u == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject body = new JsonObject();
        for (String state : STATES) {
            body.add(state.equals("draft") ? "drafts" : state, new JsonArray());
        }
        for (JsonObject item : newestFirst(s)) {
            if (u.id.equals(author(item)) && inProgram(s, item, r.q("program"))) {
                String state = Store.str(item.getAsJsonObject("attributes"), "publication_state");
                String key = "draft".equals(state) ? "drafts" : state;
                if (body.has(key)) {
                    body.getAsJsonArray(key).add(s.contentView(item, u));
                }
            }
        }
        return Reply.json(body);
    }

    private static JsonObject uploadUrls(Store s, String filename) {
        String name = s.nextId() + "-" + filename.replaceAll("[^A-Za-z0-9._-]", "_");
        JsonObject urls = new JsonObject();
        urls.addProperty("filename", filename);
        urls.addProperty("url", s.baseUrl + "/uploads/" + name);
        urls.addProperty("upload_url", s.baseUrl + "/uploads/" + name);
        urls.addProperty("put_url", s.baseUrl + "/uploads/" + name);
        urls.addProperty("public_url", s.baseUrl + "/uploads/" + name);
        return urls;
    }

    private static Reply imageUrls(Store s, Req r) {
        if (s.user(r.token) == null) {
            return AuthRoutes.unauthorized();
        }
        JsonArray list = new JsonArray();
        for (JsonElement name : Store.arr(r.json(), "urls")) {
            list.add(uploadUrls(s, name.getAsString().replaceFirst(".*/", "")));
        }
        JsonObject body = new JsonObject();
        body.add("urls", list);
        return Reply.json(body);
    }

    private static Reply videoUrl(Store s, Req r) {
        if (s.user(r.token) == null) {
            return AuthRoutes.unauthorized();
        }
        return Reply.json(uploadUrls(s, r.g(1).replaceFirst(".*/", "")));
    }

    /** A preview made from the link itself: its host as the site and its last path part as the title. */
    private static Reply linkPreview(String url) {
        URI uri;
        try {
            uri = URI.create(url == null ? "" : url.trim());
        } catch (IllegalArgumentException e) {
            uri = null;
        }
        if (uri == null || uri.getHost() == null) {
            return Reply.error(422, "url is not valid", "url", "is invalid");
        }
        String path = uri.getPath() == null ? "" : uri.getPath().replaceAll("/+$", "");
        String title = path.isEmpty() ? uri.getHost() : path.substring(path.lastIndexOf('/') + 1).replace('-', ' ');
        JsonObject preview = new JsonObject();
        preview.addProperty("url", url);
        preview.addProperty("title", title);
        preview.addProperty("description", uri.getHost() + path);
        preview.addProperty("site_name", uri.getHost());
        preview.addProperty("domain", uri.getHost());
        JsonObject body = preview.deepCopy();
        body.add("data", preview);
        return Reply.json(body);
    }

    private static Reply stickers(Store s, Req r) {
        JsonArray all = Store.arr(s.seed, "stickers");
        int page = r.q("page") != null ? Math.max(1, Integer.parseInt(r.q("page"))) : 1;
        int size = 30;
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            out.add(all.get(i));
        }
        JsonObject meta = Store.meta(page, size, all.size());
        JsonObject body = new JsonObject();
        body.add("data", out);
        body.add("stickers", out);
        body.add("meta", meta);
        return Reply.json(body);
    }

    /** ProgramMembershipResponse after the member's unviewed counter is reset. */
    private static Reply resetUnviewed(Store s, Req r) {
        User u = s.user(r.token);
        if (u == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject membership = u.memberships.get(s.sessionPrograms.get(r.token));
        membership.addProperty("unviewed_count", 0);
        membership.addProperty("last_viewed_at", Store.now());
        membership.addProperty("filter_type", Store.str(r.json(), "filter_type"));
        for (JsonElement f : Store.arr(membership, "feed_filters")) {
            JsonObject filter = f.getAsJsonObject();
            if (Store.str(filter.getAsJsonObject("params"), "filter_type").equals(Store.str(r.json(), "filter_type"))) {
                filter.addProperty("unviewed_count", 0);
            }
        }
        JsonArray list = new JsonArray();
        list.add(membership.deepCopy());
        JsonObject body = new JsonObject();
        body.add("program_memberships", list);
        return Reply.json(body);
    }

    // ---- profiles

    /**
     * ProfileDataResponse: {"data": {"user": {...}, "sections": [...]}}; the edit form adds
     * "request" (where the edit is sent) and "edit_data".
     */
    static JsonObject profile(Store s, User u, String programId, boolean edit) {
        JsonObject user = s.userCard(u);
        user.addProperty("email", u.email);
        user.addProperty("bio", Store.str(u.fields, "bio"));
        user.addProperty("enabled", true);
        user.addProperty("is_active", true);
        user.addProperty("identity_confirmed", u.identityConfirmed);
        user.add("publishing_configuration", publishing(s, u, programId));
        JsonArray sections = new JsonArray();
        JsonArray userFields = new JsonArray();
        for (JsonElement def : Store.arr(s.seed, "profile_sections")) {
            JsonObject section = def.getAsJsonObject().deepCopy();
            JsonArray fields = new JsonArray();
            for (JsonElement f : Store.arr(def.getAsJsonObject(), "fields")) {
                JsonObject field = f.getAsJsonObject().deepCopy();
                String fieldId = Store.str(field, "field_id");
                field.addProperty("value", Store.str(u.fields, fieldId));
                fields.add(field);
                userFields.add(field);
            }
            section.add("fields", fields);
            sections.add(section);
        }
        user.add("fields", userFields);
        JsonObject data = new JsonObject();
        data.addProperty("id", u.id);
        data.addProperty("userId", u.id);
        data.addProperty("userName", Store.str(u.fields, "name"));    // the account name the app's mails name
        data.add("user", user);
        data.add("sections", sections);
        if (edit) {
            JsonObject request = new JsonObject();
            request.addProperty("endpoint", s.baseUrl + "/api/v3/programs/" + programId + "/profiles/" + u.id);
            request.addProperty("method", "PUT");
            data.add("request", request);
            data.add("edit_data", u.fields.deepCopy());
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        return body;
    }

    /**
     * What the member may publish: the content actions the program enables (content_settings), a
     * new and an edited post's (create_content, edit_content: submit where the program takes posts
     * from the app, share where it enables sharing) and the program's channels open to posts.
     */
    private static JsonObject publishing(Store s, User u, String programId) {
        JsonObject program = s.program(programId);
        JsonArray settings = new JsonArray();
        String[][] actions = {{"comment", "commenting_enabled"}, {"translate", "content_translations_enabled"},
            {"share", "content_sharing_enabled"}};
        for (String[] action : actions) {
            if (Store.flag(program, action[1])) {
                settings.add(action[0]);
            }
        }
        JsonArray content = new JsonArray();
        if (Store.flag(program, "allow_mobile_content_submission")) {
            content.add("submit");
        }
        if (Store.flag(program, "content_sharing_enabled")) {
            content.add("share");
        }
        JsonArray channels = new JsonArray();
        for (JsonObject c : s.channels.values()) {
            if (programId.equals(Store.str(c, "program_id")) && Store.flag(c, "can_submit")) {
                channels.add(Store.str(c, "id"));
            }
        }
        JsonObject config = new JsonObject();
        config.add("content_settings", settings);
        config.add("create_content", content);
        config.add("edit_content", content.deepCopy());
        config.add("contributor_channels", channels);
        return config;
    }

    private static Reply profileOf(Store s, Req r, boolean edit) {
        User viewer = s.user(r.token);
        if (viewer == null) {
            return AuthRoutes.unauthorized();
        }
        User u = s.users.get(r.g(2));
        if (u == null) {
            return Reply.error(404, "no such profile");
        }
        if (edit && u != viewer) {
            return Reply.error(403, "only your own profile can be edited");
        }
        String programId = s.sessionPrograms.get(r.token);
        JsonObject body = profile(s, u, programId, edit);
        if (u == viewer) {
            // The member's own profile says where its edits go, as the editor sends them there.
            body.getAsJsonObject("data").add("request", profile(s, u, programId, true).getAsJsonObject("data").get("request"));
        }
        return Reply.json(body);
    }

    /** Applies {"user": {field: value}} to the member's own profile. */
    private static Reply editProfile(Store s, Req r) {
        User u = s.user(r.token);
        if (u == null) {
            return AuthRoutes.unauthorized();
        }
        if (!r.g(2).equals(u.id)) {
            return Reply.error(403, "only your own profile can be edited");
        }
        JsonObject in = Store.obj(r.json(), "user");
        if (in.has("name") && in.get("name").getAsString().isBlank()) {
            return Reply.error(422, "Name can't be blank", "name", "can't be blank");
        }
        for (String key : in.keySet()) {
            if (!key.equals("email") && !key.equals("id")) {
                u.fields.add(key, in.get(key));
            }
        }
        // A first and a last name given confirm the member's identity (the app's identity confirmation sends both).
        if (Store.str(in, "first_name") != null && !Store.str(in, "first_name").isBlank()
                && Store.str(in, "last_name") != null && !Store.str(in, "last_name").isBlank()) {
            u.identityConfirmed = true;
        }
        return Reply.json(profile(s, u, s.sessionPrograms.get(r.token), false));
    }

    /** Members who report to the profile (their "manager_id" field), down to subordinate_level. */
    private static Reply organization(Store s, Req r) {
        if (s.user(r.token) == null) {
            return AuthRoutes.unauthorized();
        }
        int depth = r.q("subordinate_level") != null ? Math.max(1, Integer.parseInt(r.q("subordinate_level"))) : 1;
        List<JsonObject> found = new ArrayList<>();
        List<String> level = new ArrayList<>(List.of(r.g(2)));
        for (int d = 1; d <= depth && !level.isEmpty(); d++) {
            List<String> next = new ArrayList<>();
            for (User u : s.users.values()) {
                if (level.contains(Store.str(u.fields, "manager_id"))) {
                    JsonObject card = s.userCard(u);
                    card.addProperty("manager_id", Store.str(u.fields, "manager_id"));
                    card.addProperty("level", d);
                    // A tap on a person opens their profile.
                    JsonObject navigation = new JsonObject();
                    navigation.addProperty("url", "sc://profiles/" + u.id);
                    JsonObject action = new JsonObject();
                    action.addProperty("type", "navigation");
                    action.add("navigation", navigation);
                    card.add("action", action);
                    found.add(card);
                    next.add(u.id);
                }
            }
            level = next;
        }
        int size = r.q("page_size") != null ? Integer.parseInt(r.q("page_size")) : 20;
        int page = r.q("page") != null ? Math.max(1, Integer.parseInt(r.q("page"))) : 1;
        JsonArray out = new JsonArray();
        found.stream().skip((long) (page - 1) * size).limit(size).forEach(out::add);
        JsonObject meta = Store.meta(page, size, found.size());
        JsonObject body = new JsonObject();
        body.add("data", out);
        body.add("meta", meta);
        return Reply.json(body);
    }

    private static Reply avatar(Store s, Req r) {
        User u = s.user(r.token);
        if (u == null) {
            return AuthRoutes.unauthorized();
        }
        if (!r.g(1).equals(u.id)) {
            return Reply.error(403, "only your own avatar can be changed");
        }
        byte[] image = multipartFile(r);
        String name = "uploads/avatar-" + u.id + "-" + s.nextId();
        s.files.put(name, image);
        s.fileTypes.put(name, "image/jpeg");
        u.fields.addProperty("avatar_url", s.baseUrl + "/" + name);
        JsonObject body = profile(s, u, s.sessionPrograms.get(r.token), false);
        // The upload job reads the new address at the top of the answer.
        body.addProperty("avatar_url", s.baseUrl + "/" + name);
        return Reply.json(body);
    }

    /** The bytes of the part that carries a file name, or the whole body when it is not multipart. */
    private static byte[] multipartFile(Req r) {
        int b = r.contentType.indexOf("boundary=");
        if (b < 0) {
            return r.raw;
        }
        String boundary = "--" + r.contentType.substring(b + 9).replace("\"", "").trim();
        String text = new String(r.raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head > 0 && part.substring(0, head).contains("filename=")) {
                String content = part.substring(head + 4).replaceFirst("\r\n$", "");
                return content.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return r.raw;
    }

    // ---- sharing

    private static Reply trackableLinks(Store s, Req r) {
        JsonObject item = s.contents.get(r.g(1));
        if (item == null) {
            return Reply.error(404, "no such content");
        }
        JsonArray links = new JsonArray();
        for (JsonElement channel : Store.arr(s.seed, "share_channels")) {
            JsonObject link = new JsonObject();
            link.addProperty("channel", channel.getAsString());
            link.addProperty("short_url", s.baseUrl + "/c/" + r.g(1) + "?via=" + channel.getAsString());
            link.addProperty("uniquified_original_url", s.baseUrl + "/c/" + r.g(1));
            links.add(link);
        }
        JsonObject body = new JsonObject();
        body.add("data", links);
        return Reply.json(body);
    }

    /** A new invite token for the program; validateInvite accepts it afterwards. */
    private static Reply invite(Store s, Req r) {
        User u = s.user(r.token);
        if (u == null) {
            return AuthRoutes.unauthorized();
        }
        String programId = Store.str(r.json(), "program_id");
        if (s.program(programId) == null) {
            return Reply.error(404, "no such program");
        }
        String token = s.issueToken("invite", u.id, programId);
        // the link names its program as the app's invite reads it (program, program and org slugs)
        JsonObject p = s.program(programId);
        String link = s.baseUrl + "/invites/" + token + "?program=" + programId
            + "&program_slug=" + Store.str(p, "slug") + "&org_slug=" + Store.str(p, "org_slug");
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        body.addProperty("url", link);
        body.addProperty("link", link);
        return Reply.json(body);
    }
}
