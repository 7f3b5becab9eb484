// Working replacement of the app's server for runs and tests (not the real server): the sign-in endpoints (AuthApi).
package appserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import appserver.Http.Reply;
import appserver.Http.Req;
import appserver.Store.User;

final class AuthRoutes {
    private AuthRoutes() {
    }

    private static final String V1 = "/api/v1/";
    private static final String V2 = "/api/v2/";
    /** The unversioned API URL plus an endpoint the caller names (sign-up, set and change password). */
    private static final String FREE = "/api/(?!v[0-9]+/)(.+)";

    static void register(Http.Routes routes, Store s) {
        routes
            .on("PUT", V1 + "authentications/email_confirmations/redeem", r -> redeem(s, r))
            .on("GET", V1 + "authentications/password_resets", r -> requestReset(s, r))
            .on("GET", V1 + "authentications/password_resets/([^/]+)", r -> checkReset(s, r))
            .on("GET", V2 + "authentications/invites/validate/([^/]+)", r -> validateInvite(s, r))
            .on("POST", V2 + "sessions/validate", r -> validateSession(s, r))
            .on("GET", V1 + "authentications", r -> flow(s, r.q("program")))
            .on("GET", "/programs/([^/]+)/sign_in", r -> signInPage(s, r.g(1), 200, null))
            .on("POST", "/programs/([^/]+)/sign_in", r -> webSignIn(s, r))
            .on("GET", "/programs/([^/]+)/onboarding", r -> onboardingPage(s, r))
            .on("GET", "/auth/webview", r -> webViewSignIn(s, r))
            .on("GET", V2 + "discovery", r -> Reply.json(Store.obj(s.seed, "discovery")))
            .on("POST", V1 + "authorizations/onboarding", r -> onboarding(s, r))
            .on("POST", FREE, r -> r.json().has("filter_type") ? null : signUp(s, r))
            .on("PUT", FREE, r -> r.json().has("old_password") ? changePassword(s, r)
                : r.json().has("token") ? setPassword(s, r) : null);
    }

    static Reply unauthorized() {
        return Reply.error(401, "session is missing or has ended");
    }

    /** Opens a session for the program (null: the one signed in to last), which becomes the one signed in to last. */
    private static Reply session(Store s, User u, String program) {
        if (program != null) {
            u.programId = program;
            s.membership(u, program);
        }
        JsonObject body = new JsonObject();
        body.add("data", s.sessionData(u, s.openSession(u)));
        return Reply.json(body);
    }

    private static Reply code(String code, String email) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("email", email);
        return Reply.json(body);
    }

    /** Logs the mail the real server would send, so a run can pick up the token. */
    private static void mail(String email, String kind, String token) {
        System.out.println("appserver mail to " + email + ": " + kind + " token " + token);
    }

    /**
     * Email only: replies with the next flow's code, "register" for a new address or "login" for a
     * member. Email and password: signs in the member, or creates one when the terms are accepted and the
     * password has six or more characters; a program with "email_confirmation_required" answers
     * "verify_email" until the mailed token is redeemed, with the flow's notice of where the link went.
     * A refusal shows its message at the form.
     */
    private static Reply signUp(Store s, Req r) {
        JsonObject in = r.json();
        String email = Store.str(in, "email");
        String password = Store.str(in, "password");
        String program = Store.str(in, "program");
        if (email == null || email.isBlank()) {
            return Reply.error(422, "email is required", "email", "can't be blank");
        }
        User u = s.userByEmail(email);
        if (password == null || password.isEmpty()) {
            return code(u == null ? "register" : "login", email);
        }
        if (u == null) {
            if (tooShort(password)) {
                return shortPassword(400);
            }
            if (!"true".equals(Store.str(in, "t_and_c"))) {
                return Reply.error(422, "terms must be accepted", "t_and_c", "must be accepted");
            }
            u = s.createUser(email, password, program);
            JsonObject p = s.program(program);
            u.confirmed = p == null || !p.has("email_confirmation_required")
                || !p.get("email_confirmation_required").getAsBoolean();
        } else if (u.password == null || !u.password.equals(password)) {
            return refused(401, "That email or password is not right.", "1");
        }
        if (!u.confirmed) {
            String token = s.issueToken("email_confirmation", u.id, program);
            mail(email, "email_confirmation", token);
            JsonObject body = mailSent(s, program, "verify_email", "confirm your address", email);
            body.addProperty("code", "verify_email");
            return Reply.json(body);
        }
        return session(s, u, program);
    }

    private static Reply redeem(Store s, Req r) {
        String token = r.q("token") != null ? r.q("token") : Store.str(r.json(), "token");
        JsonObject t = token == null ? null : s.tokens.get(token);
        if (t == null || !"email_confirmation".equals(Store.str(t, "kind"))) {
            return Reply.error(404, "confirmation link is invalid or was used");
        }
        s.tokens.remove(token);
        User u = s.users.get(Store.str(t, "user_id"));
        u.confirmed = true;
        return session(s, u, Store.str(t, "program_id"));
    }

    private static Reply requestReset(Store s, Req r) {
        User u = s.user(r.token);
        if (u == null) {
            return unauthorized();
        }
        String token = s.issueToken("password_reset", u.id, s.sessionPrograms.get(r.token));
        mail(u.email, "password_reset", token);
        JsonObject body = mailSent(s, r.q("program"), "reset_password_sent", "reset your password", u.email);
        body.addProperty("reset_requested", true);
        return Reply.json(body);
    }

    /** The flow's answer after a mail: opened at the stage, its notice saying what the link sent to the address is for. */
    private static JsonObject mailSent(Store s, String program, String stage, String purpose, String email) {
        JsonObject body = flowObject(s, program);
        openAt(body, stage);
        Store.obj(body, "canvas").addProperty("header", "Check your email");
        Store.obj(body, "canvas").addProperty("description", "A link to " + purpose + " was sent to " + email + ".");
        body.addProperty("email", email);
        return body;
    }

    /** The app opens a flow's answer at its "default" step: makes that the step of the stage. */
    private static void openAt(JsonObject flow, String stage) {
        for (com.google.gson.JsonElement step : Store.arr(flow, "flow")) {
            JsonObject o = step.getAsJsonObject();
            o.addProperty("code", stage.equals(Store.str(o, "stage")) ? "default"
                : "default".equals(Store.str(o, "code")) ? "landing" : Store.str(o, "code"));
        }
    }

    private static Reply checkReset(Store s, Req r) {
        JsonObject t = s.tokens.get(r.g(1));
        if (t == null || !"password_reset".equals(Store.str(t, "kind"))) {
            return Reply.error(404, "reset link is invalid or was used");
        }
        JsonObject body = flowObject(s, r.q("program"));
        openAt(body, "set_new_password");
        body.addProperty("token", r.g(1));
        body.addProperty("email", s.users.get(Store.str(t, "user_id")).email);
        return Reply.json(body);
    }

    private static Reply setPassword(Store s, Req r) {
        JsonObject in = r.json();
        String token = Store.str(in, "token");
        JsonObject t = s.tokens.get(token);
        String password = Store.str(in, "password");
        if (t == null || Store.str(t, "user_id") == null) {
            return Reply.error(404, "link is invalid or was used");
        }
        if (tooShort(password)) {
            return shortPassword(422);
        }
        s.tokens.remove(token);
        User u = s.users.get(Store.str(t, "user_id"));
        u.password = password;
        u.confirmed = true;
        return session(s, u, Store.str(t, "program_id"));
    }

    private static Reply changePassword(Store s, Req r) {
        User u = s.user(r.token);
        if (u == null) {
            return unauthorized();
        }
        JsonObject in = r.json();
        String password = Store.str(in, "password");
        if (u.password != null && !u.password.equals(Store.str(in, "old_password"))) {
            return refused(422, "The current password is not right.", "1");
        }
        if (tooShort(password)) {
            return shortPassword(422);
        }
        u.password = password;
        JsonObject body = new JsonObject();
        body.add("data", s.sessionData(u, r.token));
        return Reply.json(body);
    }

    private static Reply validateInvite(Store s, Req r) {
        JsonObject t = s.tokens.get(r.g(1));
        if (t == null || !"invite".equals(Store.str(t, "kind"))) {
            return Reply.error(404, "invite is invalid");
        }
        JsonObject body = new JsonObject();
        com.google.gson.JsonArray programs = new com.google.gson.JsonArray();
        JsonObject p = s.program(Store.str(t, "program_id"));
        if (p != null) {
            programs.add(p);
        }
        body.add("programs", programs);
        body.addProperty("valid", true);
        body.addProperty("invited_by", Store.str(t, "user_id"));
        return Reply.json(body);
    }

    /**
     * The session guard's password check: a wrong password is refused with lookup code "1" (shown
     * at the field), an ended session with "5" (the app signs out).
     */
    private static Reply validateSession(Store s, Req r) {
        User u = s.user(r.token);
        String password = Store.str(r.json(), "password");
        if (u == null) {
            return refused(401, "session is missing or has ended", "5");
        }
        if (password != null && !password.equals(u.password)) {
            return refused(401, "That password is not right.", "1");
        }
        JsonObject body = new JsonObject();
        body.addProperty("valid", true);
        body.add("data", s.sessionData(u, r.token));
        return Reply.json(body);
    }

    private static boolean tooShort(String password) {
        return password == null || password.length() < 6;
    }

    /** The refusal of a password shorter than six characters, shown at the form. */
    private static Reply shortPassword(int status) {
        return refused(status, "The password is too short (minimum is 6 characters).", "1");
    }

    /**
     * A refusal whose error carries the code that tells the app what to do about it ("code" for the
     * sign-in and the password's reset and change, "lookup_code" for the session guard): "1" shows
     * the message at the form.
     */
    private static Reply refused(int status, String message, String lookupCode) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        error.addProperty("title", message);
        error.addProperty("code", lookupCode);
        error.addProperty("lookup_code", lookupCode);
        com.google.gson.JsonArray errors = new com.google.gson.JsonArray();
        errors.add(error);
        JsonObject body = new JsonObject();
        body.add("errors", errors);
        body.addProperty("message", message);
        return Reply.json(status, body);
    }

    /** The program's own authentication flow where it has one (web sign-on), else the seed's. */
    private static JsonObject flowObject(Store s, String programId) {
        JsonObject p = programId == null ? null : s.program(programId);
        JsonObject flow = (p != null && p.has("authentication_flow") ? Store.obj(p, "authentication_flow")
            : Store.obj(s.seed, "authentication_flow")).deepCopy();
        if (p != null) {
            flow.addProperty("program_id", Store.str(p, "id"));
            flow.addProperty("program_name", Store.str(p, "name"));
        }
        return flow;
    }

    private static Reply flow(Store s, String programId) {
        if (programId != null && s.program(programId) == null) {
            return Reply.error(404, "unknown program");
        }
        return Reply.json(flowObject(s, programId));
    }

    /**
     * The web sign-on page that a program's "external_navigation" step opens: its form posts back to
     * the page, which signs the member in as the app's sign-up does. A refused post shows the message.
     */
    private static Reply signInPage(Store s, String programId, int status, String message) {
        JsonObject p = s.program(programId);
        if (p == null) {
            return Reply.error(404, "unknown program");
        }
        return Reply.page(status, Store.str(p, "name"), (message == null ? "" : "<p>" + Http.escape(message) + "</p>")
            + "<form method=\"post\" action=\"/programs/" + Store.str(p, "id") + "/sign_in\">"
            + "<input type=\"hidden\" name=\"program\" value=\"" + Store.str(p, "id") + "\">"
            + "<input type=\"hidden\" name=\"t_and_c\" value=\"true\">"
            + "<input type=\"email\" name=\"email\"><input type=\"password\" name=\"password\">"
            + "<button type=\"submit\">Sign in</button></form>");
    }

    /** The session cookie of the web pages, for the whole site. */
    private static String sessionCookie(String session) {
        return "JSESSIONID=" + session + "; Path=/";
    }

    /**
     * The page's form post: a refusal shows the page again with the sign-up's message; a session
     * redirects to the program's onboarding, where the app takes the web sign-in, and sets the
     * session cookie.
     */
    private static Reply webSignIn(Store s, Req r) {
        Reply reply = signUp(s, r);
        JsonObject body = JsonParser.parseString(new String(reply.bytes, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        String session = reply.status != 200 ? null : Store.str(Store.obj(body, "data"), "session_id");
        if (session == null) {
            String message = Store.str(body, "message") != null ? Store.str(body, "message")
                : "verify_email".equals(Store.str(body, "code")) ? "Confirm your email from the link mailed to it."
                : "Enter your password.";
            return signInPage(s, r.g(1), reply.status == 200 ? 422 : reply.status, message);
        }
        JsonObject p = s.program(r.g(1));
        return Reply.redirect(Store.str(p, "root_url") + "/programs/" + Store.str(p, "id") + "/onboarding", sessionCookie(session));
    }

    /** The program's onboarding page, for a member signed in on the web; others go to its sign-in page. */
    private static Reply onboardingPage(Store s, Req r) {
        JsonObject p = s.program(r.g(1));
        User u = s.user(r.token);
        if (p == null) {
            return Reply.error(404, "unknown program");
        }
        if (u == null) {
            return Reply.redirect(Store.str(p, "root_url") + "/programs/" + Store.str(p, "id") + "/sign_in", null);
        }
        return Reply.page(200, Store.str(p, "name"), "<p>Signed in as " + Http.escape(u.email) + ".</p>");
    }

    /**
     * The comments screen's address: signs the web view in with the app's session (the session
     * cookie, as the web sign-on's page sets it) and redirects to the page named by redirect_to.
     */
    private static Reply webViewSignIn(Store s, Req r) {
        String to = r.q("redirect_to");
        if (s.user(r.token) == null) {
            return Reply.page(401, "Sign in", "<p>Sign in to the app to see this page.</p>");
        }
        if (to == null || !to.startsWith("/") || to.startsWith("//")) {
            return Reply.page(400, "Bad request", "<p>The page to open is not on this site.</p>");
        }
        return Reply.redirect(s.baseUrl + to, sessionCookie(r.token));
    }

    /** Keeps the onboarding answers on the member and replies with all of them. */
    private static Reply onboarding(Store s, Req r) {
        User u = s.user(r.token);
        if (u == null) {
            return unauthorized();
        }
        String text = r.body().trim();
        if (text.startsWith("{")) {
            JsonObject in = JsonParser.parseString(text).getAsJsonObject();
            in.keySet().forEach(k -> u.onboarding.add(k, in.get(k)));
        }
        JsonObject data = new JsonObject();
        data.addProperty("user_id", u.id);
        data.add("answers", u.onboarding.deepCopy());
        data.addProperty("completed", u.onboarding.size() > 0);
        JsonObject body = new JsonObject();
        body.add("data", data);
        return Reply.json(body);
    }
}
