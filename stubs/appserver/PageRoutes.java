// Working replacement of the app's server for runs and tests (not the real server): the pages that the app's web views load (a post's own page, its comments).
package appserver;

import com.google.gson.JsonObject;

import appserver.Http.Reply;
import appserver.Http.Req;
import appserver.Store.User;

final class PageRoutes {
    private PageRoutes() {
    }

    static void register(Http.Routes routes, Store s) {
        routes
            .on("GET", "/c/([^/]+)", r -> post(s, r))
            .on("GET", "/webview/contents/([^/]+)/comments", r -> comments(s, r))
            .on("POST", "/webview/contents/([^/]+)/comments", r -> comment(s, r));
    }

    /** The post the page is for, as the feed serves it: published, or the member's own; else null. */
    private static JsonObject item(Store s, Req r) {
        JsonObject item = s.contents.get(r.g(1));
        return item != null && (ContentRoutes.published(item) || ContentRoutes.own(s, r, item)) ? item : null;
    }

    /** A post's own page (its internal_content_url and short_url): its title and text, and a video post's video. */
    private static Reply post(Store s, Req r) {
        JsonObject item = item(s, r);
        if (item == null) {
            return Reply.page(404, "Not found", "");
        }
        JsonObject a = Store.obj(item, "attributes");
        String video = Store.str(Store.obj(a, "video"), "url");
        // An article's text is its editor's HTML: the page shows its words.
        return Reply.page(200, Store.str(a, "title"), (video == null ? "" : "<video src=\"" + Http.escape(video) + "\" controls></video>")
            + "<p>" + Http.escape(Store.text(Store.str(a, "body"))) + "</p>");
    }

    /** The post's comments, oldest first, each with its member's name, and the form that adds one. */
    private static Reply comments(Store s, Req r) {
        JsonObject item = item(s, r);
        if (s.user(r.token) == null) {
            return Reply.page(401, "Sign in", "<p>Sign in to the app to see the comments.</p>");
        }
        if (item == null) {
            return Reply.page(404, "Not found", "");
        }
        StringBuilder body = new StringBuilder("<ul>");
        for (JsonObject c : s.comments) {
            if (r.g(1).equals(Store.str(c, "content_id"))) {
                body.append("<li><b>").append(Http.escape(Store.str(s.users.get(Store.str(c, "user_id")).fields, "name")))
                    .append("</b> ").append(Http.escape(Store.str(c, "body"))).append("</li>");
            }
        }
        body.append("</ul><form method=\"post\" action=\"/webview/contents/").append(Http.escape(r.g(1)))
            .append("/comments\"><textarea name=\"body\"></textarea><button type=\"submit\">Comment</button></form>");
        return Reply.page(200, Store.str(Store.obj(item, "attributes"), "title"), body.toString());
    }

    /** The form's post: keeps the comment, counts it on the post, and shows the comments again. */
    private static Reply comment(Store s, Req r) {
        User u = s.user(r.token);
        JsonObject item = item(s, r);
        String text = Store.str(r.json(), "body");
        if (u == null || item == null) {
            return comments(s, r);
        }
        if (text != null && !text.isBlank()) {
            JsonObject c = new JsonObject();
            c.addProperty("content_id", r.g(1));
            c.addProperty("user_id", u.id);
            c.addProperty("body", text.trim());
            c.addProperty("created_at", Store.now());
            s.comments.add(c);
            JsonObject a = item.getAsJsonObject("attributes");
            a.addProperty("comment_count", (a.has("comment_count") ? a.get("comment_count").getAsInt() : 0) + 1);
        }
        return Reply.redirect(s.baseUrl + "/webview/contents/" + r.g(1) + "/comments", null);
    }
}
