// Working replacement of the app's server for runs and tests (not the real server): the HTTP server on loopback.
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

/**
 * Serves the endpoints that the app's API clients call, from data held in memory (see Store),
 * on 127.0.0.1. URL shape: server base {@code http://127.0.0.1:<port>}, versioned prefixes
 * {@code /api/v1/}, {@code /api/v2/}, {@code /api/v3/}, the unversioned {@code /api/}, the
 * assistant server {@code <base>/assistant} (its API {@code <base>/assistant/api/v1}), seeded
 * files under {@code /files/} and uploads under {@code /uploads/}.
 */
public final class AppServer {

    public static final String DEFAULT_SEED = "stubs/appserver/seed.json";

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Http.Routes routes = new Http.Routes();
    private final java.util.List<String> answered = java.util.Collections.synchronizedList(new java.util.ArrayList<>());

    private AppServer(HttpServer http, String seedText) {
        this.http = http;
        this.store = new Store(baseUrl(http), seedText);
        AuthRoutes.register(routes, store);
        AdminRoutes.register(routes, store);
        ContentRoutes.register(routes, store);
        PageRoutes.register(routes, store);
        AssistantRoutes.register(routes, store);
        routes.on("GET", "/files/(.+)", r -> file(r.g(1)))
            .on("GET", "/uploads/(.+)", r -> file("uploads/" + r.g(1)))
            .on("PUT", "/uploads/(.+)", this::upload)
            .on("POST", "/uploads/(.+)", this::upload);
        this.executor = Executors.newSingleThreadExecutor();
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts a server on the port (0 for a free one), seeded from {@link #DEFAULT_SEED}. */
    public static AppServer start(int port) throws IOException {
        return start(port, null);
    }

    /**
     * Starts a server seeded from the given file; null reads {@link #DEFAULT_SEED} relative to the
     * working directory, else {@code appserver/seed.json} on the class path.
     */
    public static AppServer start(int port, String seedPath) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        return new AppServer(http, readSeed(seedPath));
    }

    /** {@code http://127.0.0.1:<port>}, with no trailing slash. */
    public String baseUrl() {
        return baseUrl(http);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /**
     * The last unused token of the kind ("email_confirmation", "password_reset") mailed to the
     * address, or null: what a run reads from the mail the real server would send.
     */
    public String mailedToken(String email, String kind) {
        synchronized (store) {
            Store.User u = store.userByEmail(email);
            String found = null;
            for (java.util.Map.Entry<String, com.google.gson.JsonObject> t : store.tokens.entrySet()) {
                if (u != null && u.id.equals(Store.str(t.getValue(), "user_id"))
                    && kind.equals(Store.str(t.getValue(), "kind"))) {
                    found = t.getKey();
                }
            }
            return found;
        }
    }

    /** Each request answered so far, as "METHOD path status", in order. */
    public java.util.List<String> answered() {
        synchronized (answered) {
            return new java.util.ArrayList<>(answered);
        }
    }

    /** Takes a post down, as the program's admins do from their console: the server no longer knows it. */
    public void removeContent(String id) {
        synchronized (store) {
            store.contents.remove(id);
        }
    }

    /** The answers members gave to the question, as the program's admins read them from their console. */
    public java.util.List<String> answers(String questionId) {
        synchronized (store) {
            java.util.List<String> texts = new java.util.ArrayList<>();
            for (com.google.gson.JsonObject a : store.answers) {
                if (questionId.equals(Store.str(a, "question_id"))) {
                    texts.add(Store.str(a, "answer_text"));
                }
            }
            return texts;
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Starts it on the port given as the first argument (default 0) and prints its address. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        AppServer server = start(port, args.length > 1 ? args[1] : null);
        System.out.println("server_base_url " + server.baseUrl());
        System.out.println("assistant_server_base_url " + server.baseUrl() + "/assistant");
        System.out.println("prefixes /api/v1/ /api/v2/ /api/v3/ (unversioned /api/)");
    }

    private static String baseUrl(HttpServer http) {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    private static String readSeed(String seedPath) throws IOException {
        Path path = Paths.get(seedPath != null ? seedPath : DEFAULT_SEED);
        if (Files.exists(path) || seedPath != null) {
            return new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
        }
        try (InputStream in = AppServer.class.getResourceAsStream("/appserver/seed.json")) {
            if (in == null) {
                throw new IOException("seed not found: " + path.toAbsolutePath());
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Http.Reply reply;
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            path = java.net.URLDecoder.decode(path.replace("+", "%2B"), StandardCharsets.UTF_8);
            byte[] body = ex.getRequestBody().readAllBytes();
            String method = ex.getRequestMethod().toUpperCase();
            Http.Req req = new Http.Req("HEAD".equals(method) ? "GET" : method, path,
                ex.getRequestURI().getRawQuery(), body,
                ex.getRequestHeaders().getFirst("Content-Type"), token(ex));
            synchronized (store) {
                reply = routes.dispatch(req);
            }
        } catch (RuntimeException e) {
            reply = Http.Reply.error(400, "bad request: " + e.getMessage());
        }
        answered.add(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " " + reply.status);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        reply.headers.forEach(ex.getResponseHeaders()::set);
        boolean empty = reply.bytes.length == 0 || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(reply.status, empty ? -1 : reply.bytes.length);
        if (!empty) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.bytes);
            }
        }
        ex.close();
    }

    /** The session: Authorization (Bearer/Token or bare), X-Session-Id/-Token, X-Auth-Token or the session cookie (the web pages' JSESSIONID). */
    private static String token(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && !auth.isBlank()) {
            String t = auth.trim().replaceFirst("(?i)^(Bearer|Token)\\s+", "").replaceFirst("^token=", "");
            return t.replace("\"", "");
        }
        for (String name : new String[] {"X-Session-Id", "X-Session-Token", "X-Auth-Token", "Session-Id"}) {
            String value = ex.getRequestHeaders().getFirst(name);
            if (value != null && !value.isBlank()) {
                return value.trim();
            }
        }
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && (kv[0].endsWith("session_id") || kv[0].equals("JSESSIONID"))) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    private Http.Reply file(String name) {
        byte[] bytes = store.files.get(name);
        if (bytes == null) {
            return Http.Reply.error(404, "no such file");
        }
        return new Http.Reply(200, store.fileTypes.getOrDefault(name, "application/octet-stream"), bytes);
    }

    /** Stores an uploaded body (an image or a video PUT to an upload URL) so its public URL serves it. */
    private Http.Reply upload(Http.Req req) {
        String name = "uploads/" + req.g(1);
        store.files.put(name, req.raw);
        store.fileTypes.put(name, req.contentType.isEmpty() ? "application/octet-stream" : req.contentType);
        return new Http.Reply(200, "text/plain", new byte[0]);
    }
}
