// Working replacement of the app's server for runs and tests (not the real server): program, channel, session and device endpoints (AdminService).
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import appserver.Http.Reply;
import appserver.Http.Req;
import appserver.Store.User;

final class AdminRoutes {
    private AdminRoutes() {
    }

    static void register(Http.Routes routes, Store s) {
        routes
            .on("GET", "/api/v2/programs/([^/]+)/content_channels/([^/]+)/mobile_about_page", r -> aboutPage(s, r))
            .on("GET", "/api/v2/bootstrap/detect", r -> detect(s, r))
            .on("GET", "/api/v3/programs/([^/]+)/app_startup", r -> startup(s, r))
            .on("GET", "/api/v2/content_channels", r -> channels(s, r))
            .on("GET", "/api/v1/programs/([^/]+)/policies", r -> policies(s, r))
            .on("GET", "/api/v2/programs/([^/]+)", r -> programs(s, r.g(1), r))
            .on("GET", "(?:/api/v2|.*/v1)/programs", r -> programs(s, r.q("program_id"), r))
            .on("PUT", "/api/v2/sessions", r -> protectSession(s, r))
            .on("POST", "/api/v2/sessions/logout", r -> logout(s, r))
            .on("PUT", "/api/v2/program_memberships/([^/]+)", r -> membership(s, r))
            .on("POST", ".*/push_notification_devices", r -> addDevice(s, r))
            .on("DELETE", ".*/programs/([^/]+)/push_notification_devices", r -> removeDevices(s, r));
    }

    static JsonObject programsBody(List<JsonObject> list) {
        JsonArray programs = new JsonArray();
        list.forEach(programs::add);
        JsonObject body = new JsonObject();
        body.add("programs", programs);
        return body;
    }

    /** By id (path or program_id), domain, app identifier or org and program slugs. */
    private static Reply programs(Store s, String id, Req r) {
        List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonObject p : s.programs.values()) {
            boolean match = id == null || id.equals(Store.str(p, "id")) || id.equals(Store.str(p, "identifier"));
            if (r.q("domain") != null) {
                String domain = r.q("domain").replaceFirst("^https?://", "").replaceFirst("/.*$", "");
                match &= domain.equals(Store.str(p, "domain")) || String.valueOf(Store.str(p, "root_url")).contains(domain);
            }
            if (r.q("app_identifier") != null) {
                match &= Store.arr(p, "app_identifiers").contains(new com.google.gson.JsonPrimitive(r.q("app_identifier")));
            }
            if (r.q("email") != null) {
                // the programs of a member with that email, else those of the email's domain
                Store.User u = s.userByEmail(r.q("email"));
                String domain = r.q("email").substring(r.q("email").indexOf('@') + 1);
                match &= u != null ? u.memberships.containsKey(Store.str(p, "id")) : domain.equalsIgnoreCase(Store.str(p, "domain"));
            }
            if (r.q("program_slug") != null) {
                match &= r.q("program_slug").equals(Store.str(p, "slug"))
                    && (r.q("org_slug") == null || r.q("org_slug").equals(Store.str(p, "org_slug")));
            }
            if (match) {
                found.add(p);
            }
        }
        if (found.isEmpty()) {
            return Reply.error(404, "no such program");
        }
        return Reply.json(programsBody(found));
    }

    private static Reply detect(Store s, Req r) {
        String app = r.q("app_identifier");
        for (JsonElement b : Store.arr(s.seed, "bootstraps")) {
            JsonObject mobileApp = Store.obj(b.getAsJsonObject(), "mobile_app");
            if (app == null || app.equals(Store.str(mobileApp, "app_identifier"))) {
                return Reply.json(b);
            }
        }
        return Reply.error(404, "no app with that identifier");
    }

    private static Reply startup(Store s, Req r) {
        User u = s.user(r.token);
        if (u == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject p = s.program(r.g(1));
        if (p == null) {
            return Reply.error(404, "no such program");
        }
        JsonObject body = new JsonObject();
        body.add("program", p);
        body.add("program_membership", s.membership(u, Store.str(p, "id")).deepCopy());
        body.add("feature_flags", Store.arr(s.seed, "feature_flags"));
        body.add("profileDate", ContentRoutes.profile(s, u, s.sessionPrograms.get(r.token), false).get("data"));
        return Reply.json(body);
    }

    private static Reply channels(Store s, Req r) {
        User u = s.user(r.token);
        Set<String> ids = r.q("ids") == null ? null : new HashSet<>(Arrays.asList(r.q("ids").split(",")));
        JsonArray list = new JsonArray();
        for (JsonObject c : s.channels.values()) {
            boolean inProgram = r.q("program_id") == null || !c.has("program_id")
                || r.q("program_id").equals(Store.str(c, "program_id"));
            if (inProgram && (ids == null || ids.contains(Store.str(c, "id")))) {
                list.add(s.channelView(c, u));
            }
        }
        JsonObject body = new JsonObject();
        body.add("content_channels", list);
        return Reply.json(body);
    }

    /** The channel's about page, with statistics counted from its published contents and followers. */
    private static Reply aboutPage(Store s, Req r) {
        JsonObject c = s.channels.get(r.g(2));
        if (c == null) {
            return Reply.error(404, "no such channel");
        }
        int posts = 0;
        String last = null;
        Set<String> authors = new HashSet<>();
        for (JsonObject item : s.contents.values()) {
            JsonObject a = Store.obj(item, "attributes");
            if (Store.arr(a, "content_channel_ids").contains(new com.google.gson.JsonPrimitive(r.g(2)))
                && "published".equals(Store.str(a, "publication_state"))) {
                posts++;
                String at = Store.str(a, "updated_at");
                last = last == null || (at != null && at.compareTo(last) > 0) ? at : last;
                authors.add(String.valueOf(Store.str(a, "author_id")));
            }
        }
        JsonObject stats = new JsonObject();
        stats.addProperty("created", Store.str(c, "created_at"));
        stats.addProperty("posts_count", posts);
        stats.addProperty("last_updated", last);
        stats.addProperty("posts_per_week", posts);
        stats.addProperty("follower_count", s.followerCount(r.g(2)));
        stats.addProperty("contributor_count", authors.size());
        JsonObject attributes = new JsonObject();
        attributes.addProperty("about_page_url", s.baseUrl + "/channels/" + r.g(2) + "/about");
        attributes.addProperty("preview_content", Store.str(c, "description"));
        attributes.addProperty("topic_name", Store.str(c, "name"));
        attributes.add("topic_statistics", stats);
        JsonObject page = new JsonObject();
        page.addProperty("id", Integer.parseInt(r.g(2).replaceAll("\\D", "0")));
        page.addProperty("type", "about_page");
        page.add("attributes", attributes);
        JsonObject body = new JsonObject();
        body.add("data", page);
        return Reply.json(body);
    }

    private static Reply policies(Store s, Req r) {
        JsonObject policies = Store.obj(Store.obj(s.seed, "policies"), r.g(1));
        if (policies.size() == 0) {
            policies = Store.obj(Store.obj(s.seed, "policies"), "default");
        }
        return Reply.json(policies);
    }

    /** Marks the session protected or not and replies with it. */
    private static Reply protectSession(Store s, Req r) {
        User u = s.user(r.token);
        if (u == null) {
            return AuthRoutes.unauthorized();
        }
        boolean on = r.json().has("protected") && r.json().get("protected").getAsBoolean();
        if (on) {
            s.protectedSessions.add(r.token);
        } else {
            s.protectedSessions.remove(r.token);
        }
        JsonObject session = s.sessionData(u, r.token);
        session.addProperty("protected", on);
        JsonObject body = new JsonObject();
        body.add("session", session);
        return Reply.json(body);
    }

    /** Ends the session; later calls with it get 401. */
    private static Reply logout(Store s, Req r) {
        if (r.token == null || s.sessions.remove(r.token) == null) {
            return AuthRoutes.unauthorized();
        }
        s.protectedSessions.remove(r.token);
        s.sessionPrograms.remove(r.token);
        JsonObject body = new JsonObject();
        body.addProperty("logged_out", true);
        body.addProperty("program_id", r.q("program_id"));
        return Reply.json(body);
    }

    /** Merges the sent fields (top level or under "program_membership") into the member's membership of that id. */
    private static Reply membership(Store s, Req r) {
        User u = s.user(r.token);
        if (u == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject membership = u.memberships.values().stream().filter(m -> r.g(1).equals(Store.str(m, "id"))).findFirst().orElse(null);
        if (membership == null) {
            return Reply.error(404, "no such membership");
        }
        JsonObject in = r.json().has("program_memberships") ? r.json().getAsJsonArray("program_memberships").get(0).getAsJsonObject()
            : r.json().has("program_membership") ? r.json().getAsJsonObject("program_membership") : r.json();
        in.keySet().stream().filter(k -> !k.equals("id")).forEach(k -> membership.add(k, in.get(k)));
        JsonArray list = new JsonArray();
        list.add(membership.deepCopy());
        JsonObject linked = new JsonObject();
        linked.add("brands", Store.arr(s.seed, "brands"));
        JsonArray channels = new JsonArray();
        s.channels.values().forEach(c -> channels.add(s.channelView(c, u)));
        linked.add("content_channels", channels);
        JsonObject body = new JsonObject();
        body.add("program_memberships", list);
        body.add("linked", linked);
        return Reply.json(body);
    }

    private static Reply addDevice(Store s, Req r) {
        User u = s.user(r.token);
        if (u == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject device = r.json().deepCopy();
        device.addProperty("id", s.nextId());
        device.addProperty("user_id", u.id);
        device.addProperty("program_id", s.sessionPrograms.get(r.token));
        s.devices.add(device);
        return Reply.json(device);
    }

    private static Reply removeDevices(Store s, Req r) {
        User u = s.user(r.token);
        if (u == null) {
            return AuthRoutes.unauthorized();
        }
        int before = s.devices.size();
        s.devices.removeIf(d -> u.id.equals(Store.str(d, "user_id")));
        JsonObject body = new JsonObject();
        body.addProperty("removed", before - s.devices.size());
        return Reply.json(body);
    }
}
