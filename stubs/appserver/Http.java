// Working replacement of the app's server for runs and tests (not the real server): request, reply and route types.
package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Http {
    private Http() {
    }

    static final Gson GSON = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();

    /** One incoming request: method, path (double slashes collapsed), query, body and session token. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> query;
        final byte[] raw;
        final String contentType;
        final String token;
        Matcher match;
        private JsonObject json;

        Req(String method, String path, String rawQuery, byte[] raw, String contentType, String token) {
            this.method = method;
            this.path = path;
            this.query = parseQuery(rawQuery);
            this.raw = raw;
            this.contentType = contentType == null ? "" : contentType;
            this.token = token != null ? token : query.get("session_id");
        }

        String body() {
            return new String(raw, StandardCharsets.UTF_8);
        }

        /** The body as a JSON object; form or empty bodies give an object of their fields. */
        JsonObject json() {
            if (json == null) {
                json = new JsonObject();
                String text = body().trim();
                if (text.startsWith("{")) {
                    json = JsonParser.parseString(text).getAsJsonObject();
                } else if (contentType.startsWith("application/x-www-form-urlencoded")) {
                    parseQuery(text).forEach(json::addProperty);
                }
            }
            return json;
        }

        String q(String name) {
            return query.get(name);
        }

        String g(int group) {
            return match.group(group);
        }
    }

    /** One reply: a status, a content type, bytes and any further headers. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] bytes;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }

        /** A redirect to the address that sets the cookie ("name=value", none when null) there, as a web page's form post answers. */
        static Reply redirect(String location, String cookie) {
            Reply reply = new Reply(302, "text/plain", new byte[0]);
            reply.headers.put("Location", location);
            if (cookie != null) {
                reply.headers.put("Set-Cookie", cookie);
            }
            return reply;
        }

        /** A page for a web view, in plain HTML: the title, escaped here, over the body, whose texts the caller escapes. */
        static Reply page(int status, String title, String body) {
            String page = "<html><body><h1>" + escape(title) + "</h1>" + body + "</body></html>";
            return new Reply(status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }

        static Reply json(JsonElement element) {
            return json(200, element);
        }

        static Reply json(int status, JsonElement element) {
            return new Reply(status, "application/json; charset=utf-8",
                GSON.toJson(element).getBytes(StandardCharsets.UTF_8));
        }

        /** Errors carry {"errors":[{"message":..., "fields":[{"name":..., "message":...}]}]}. */
        static Reply error(int status, String message, String... fieldAndMessage) {
            JsonObject error = new JsonObject();
            error.addProperty("message", message);
            error.addProperty("title", message);
            error.addProperty("code", status);
            com.google.gson.JsonArray fields = new com.google.gson.JsonArray();
            for (int i = 0; i + 1 < fieldAndMessage.length; i += 2) {
                JsonObject field = new JsonObject();
                field.addProperty("name", fieldAndMessage[i]);
                field.addProperty("message", fieldAndMessage[i + 1]);
                fields.add(field);
            }
            error.add("fields", fields);
            com.google.gson.JsonArray errors = new com.google.gson.JsonArray();
            errors.add(error);
            JsonObject body = new JsonObject();
            body.add("errors", errors);
            body.addProperty("message", message);
            return json(status, body);
        }
    }

    interface Handler {
        Reply handle(Req req);
    }

    /** Routes matched in order; a pattern must match the whole path. */
    static final class Routes {
        private final List<Object[]> routes = new ArrayList<>();

        Routes on(String method, String regex, Handler handler) {
            routes.add(new Object[] {method, Pattern.compile(regex), handler});
            return this;
        }

        Reply dispatch(Req req) {
            boolean pathKnown = false;
            for (Object[] route : routes) {
                Matcher m = ((Pattern) route[1]).matcher(req.path);
                if (!m.matches()) {
                    continue;
                }
                pathKnown = true;
                if (route[0].equals(req.method) || route[0].equals("*")) {
                    req.match = m;
                    Reply reply = ((Handler) route[2]).handle(req);
                    if (reply != null) {
                        return reply;
                    }
                }
            }
            return pathKnown ? Reply.error(405, "method not allowed") : Reply.error(404, "not found");
        }
    }

    /** The text as HTML shows it, not as markup. */
    static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
            .replace("\"", "&quot;").replace("'", "&#39;");
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }
}
