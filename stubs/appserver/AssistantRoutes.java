// Working replacement of the app's server for runs and tests (not the real server): assistant endpoints (AssistantService, AssistantApiClient, ContentApiService's assistant calls).
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Locale;

import appserver.Http.Reply;
import appserver.Http.Req;
import appserver.Store.User;

/**
 * Items, commands, services and landing cards come from the seed's "assistant" part; what a
 * member does to them (finishing an item, voting in a poll, running a command, opening content)
 * is kept and changes the lists, counters and polls served afterwards.
 */
final class AssistantRoutes {
    private AssistantRoutes() {
    }

    /** The assistant server ({@code <base>/assistant}) and its API ({@code <base>/assistant/api/v1}). */
    private static final String A = "/assistant(?:/api/v1)?/";
    private static final String[] FINISHING = {"done", "dismiss", "archive", "delete", "complete", "read", "approve", "reject"};
    /** Answers an item takes once: an item already finished refuses them. */
    private static final String[] DECISIONS = {"approve", "reject"};

    static void register(Http.Routes routes, Store s) {
        routes
            .on("GET", ".*/programs/([^/]+)/assistant/bootstrap", r -> bootstrap(s, r))
            .on("GET", ".*/programs/([^/]+)/assistant/inbox", r -> list(s, r, "inbox"))
            .on("GET", ".*/programs/([^/]+)/assistant/integrations", r -> list(s, r, "integrations"))
            .on("GET", A + "programs/([^/]+)/(quick_actions|services)", r -> quickActions(s, r))
            .on("GET", A + "commands", r -> commands(s, r))
            .on("GET", A + "commands/([^/]+)", r -> runCommand(s, r))
            .on("GET", A + "services", r -> services(s, r))
            // details lists: one service's items (the "service" deep link route)
            .on("GET", A + "services/([^/]+)", r -> service(s, r))
            .on("GET", A + "landing_cards", r -> collection(s, r, "landing_cards"))
            // details lists: the polls the member answered
            .on("GET", A + "lists/answered_polls", r -> answeredPolls(s, r))
            .on("GET", A + "lists/history", r -> history(s, r))
            .on("GET", A + "lists/([^/]+)", r -> list(s, r, r.g(1)))
            .on("GET", A + "counters?(?:/([^/]+))?", r -> counter(s, r))
            .on("GET", A + "items/([^/]+)/buttons", r -> buttons(s, r))
            .on("GET", A + "items/([^/]+)", r -> item(s, r))
            .on("*", A + "items/([^/]+)/actions/(vote)", r -> pollAnswer(s, r))
            .on("*", A + "items/([^/]+)/actions/([^/]+)", r -> action(s, r))
            .on("*", A + "search", r -> search(s, r))
            .on("PUT", "/assistant/?(?:api/v1/)?(?:.*/)?(?:contents/)?([^/]+)", r -> openContent(s, r));
    }

    private static JsonObject seed(Store s) {
        return Store.obj(s.seed, "assistant");
    }

    private static JsonObject findItem(Store s, String id) {
        for (JsonElement e : Store.arr(seed(s), "items")) {
            if (id.equals(Store.str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean done(Store s, User u, JsonObject item) {
        return s.doneItems.contains(u.id + "|" + Store.str(item, "id"));
    }

    private static JsonObject itemView(Store s, User u, JsonObject item) {
        JsonObject v = item.deepCopy();
        // the app keeps and removes its cached messages by object identifier
        v.addProperty("object_identifier", Store.str(item, "id"));
        v.addProperty("done", done(s, u, item));
        String vote = s.votes.get(Store.str(item, "id") + "|" + u.id);
        if (vote != null) {
            v.addProperty("selected_button_id", vote);
        }
        return v;
    }

    private static JsonObject wrap(JsonElement data) {
        JsonObject body = new JsonObject();
        body.add("data", data);
        return body;
    }

    private static Reply bootstrap(Store s, Req r) {
        if (s.user(r.token) == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject bootstrap = JsonParser.parseString(Store.obj(seed(s), "bootstrap").toString()
            .replace("{{program}}", r.g(1))).getAsJsonObject();
        JsonObject body = bootstrap.deepCopy();
        body.add("data", bootstrap.deepCopy());
        return Reply.json(body);
    }

    /** The channel's items the member has not finished, paged by page and page_size. */
    private static Reply list(Store s, Req r, String channel) {
        User u = s.user(r.token);
        if (u == null) {
            return AuthRoutes.unauthorized();
        }
        JsonArray open = new JsonArray();
        for (JsonElement e : Store.arr(seed(s), "items")) {
            JsonObject item = e.getAsJsonObject();
            if (channel.equals(Store.str(item, "channel")) && !done(s, u, item)) {
                open.add(itemView(s, u, item));
            }
        }
        int size = r.q("page_size") != null ? Integer.parseInt(r.q("page_size")) : 25;
        int page = r.q("page") != null ? Math.max(1, Integer.parseInt(r.q("page"))) : 1;
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(open.size(), page * size); i++) {
            out.add(open.get(i));
        }
        JsonObject body = wrap(channel.equals("inbox") ? inbox(out) : out);
        body.add("meta", Store.meta(page, size, open.size()));
        body.addProperty("count", open.size());
        return Reply.json(body);
    }

    /**
     * An item as AssistantInboxItem reads it: its identifier, text (the subject's title),
     * attribution (the description), a tap opening the item as one to-do (sc://todos/<id>), and its dismiss request.
     */
    private static JsonObject inboxItem(JsonObject item) {
        JsonObject subject = Store.obj(item, "subject");
        String id = Store.str(item, "id");
        JsonObject v = new JsonObject();
        v.addProperty("identifier", id);
        v.addProperty("text", Store.str(subject, "title"));
        v.addProperty("attribution", Store.str(subject, "description"));
        JsonObject navigation = new JsonObject();
        navigation.addProperty("url", "sc://todos/" + id);
        JsonObject action = new JsonObject();
        action.addProperty("type", "navigation");
        action.add("navigation", navigation);
        v.add("action", action);
        JsonObject dismiss = new JsonObject();
        dismiss.addProperty("endpoint", "/items/" + id + "/actions/dismiss");
        dismiss.addProperty("method", "POST");
        v.addProperty("dismissable", true);
        v.add("dismiss_request", dismiss);
        return v;
    }

    /** The inbox is one message whose subject lists the open items under "inbox_items". */
    private static JsonArray inbox(JsonArray open) {
        JsonArray items = new JsonArray();
        for (JsonElement e : open) {
            items.add(inboxItem(e.getAsJsonObject()));
        }
        JsonObject subject = new JsonObject();
        subject.addProperty("type", "inbox");
        subject.addProperty("title", "Inbox");
        subject.add("inbox_items", items);
        JsonObject message = new JsonObject();
        message.addProperty("id", "inbox");
        message.addProperty("channel", "inbox");
        message.add("subject", subject);
        JsonArray list = new JsonArray();
        list.add(message);
        return list;
    }

    /**
     * AssistantServicesResponse of one service (sc://service/<id>): its items as buttons, under a
     * subject of type "service" titled by the service's name; an unknown service is not found.
     */
    private static Reply service(Store s, Req r) {
        if (s.user(r.token) == null) {
            return AuthRoutes.unauthorized();
        }
        for (JsonElement e : Store.arr(seed(s), "services")) {
            JsonObject o = e.getAsJsonObject();
            if (r.g(1).equals(Store.str(o, "id"))) {
                JsonObject subject = new JsonObject();
                subject.addProperty("type", "service");
                subject.addProperty("title", Store.str(o, "name"));
                JsonObject data = new JsonObject();
                data.addProperty("id", r.g(1));
                data.add("items", Store.arr(o, "items"));
                data.add("subject", subject);
                JsonObject body = wrap(data);
                body.add("meta", Store.meta(1, 25, Store.arr(o, "items").size()));
                return Reply.json(body);
            }
        }
        return Reply.error(404, "Service not found");
    }

    /** AssistantServicesResponse: one object whose subject lists the services as buttons. */
    private static Reply services(Store s, Req r) {
        if (s.user(r.token) == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject subject = new JsonObject();
        subject.addProperty("type", "services");
        subject.addProperty("title", "Services");
        subject.add("buttons", Store.arr(seed(s), "services"));
        JsonObject data = new JsonObject();
        data.addProperty("id", "services");
        data.add("items", Store.arr(seed(s), "services"));
        data.add("subject", subject);
        JsonObject body = wrap(data);
        body.add("meta", Store.meta(1, 25, Store.arr(seed(s), "services").size()));
        return Reply.json(body);
    }

    /**
     * AssistantLandingCardDataResponse of the explore tab: one entry whose "actions" are the
     * commands (or services) as QuickAction reads them, each opening the app's search for it.
     */
    private static Reply quickActions(Store s, Req r) {
        if (s.user(r.token) == null) {
            return AuthRoutes.unauthorized();
        }
        JsonArray actions = new JsonArray();
        for (JsonElement e : Store.arr(seed(s), r.g(2).equals("services") ? "services" : "commands")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject action = new JsonObject();
            action.addProperty("id", Store.str(o, "id"));
            action.addProperty("title", Store.str(o, "name"));
            action.addProperty("deep_link", "sc://search?assistant_search_type=assistant&title=" + Store.str(o, "name").replace(" ", "+"));
            actions.add(action);
        }
        JsonObject entry = new JsonObject();
        entry.add("actions", actions);
        JsonArray data = new JsonArray();
        data.add(entry);
        JsonObject body = wrap(data);
        body.add("meta", Store.meta(1, 25, actions.size()));
        return Reply.json(body);
    }

    private static Reply collection(Store s, Req r, String name) {
        if (s.user(r.token) == null) {
            return AuthRoutes.unauthorized();
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : Store.arr(seed(s), name)) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            v.remove("response");
            out.add(v);
        }
        return Reply.json(wrap(out));
    }

    /** AssistantAllCommandsResponse: the commands, and as "items" the buttons that run them (ApiButtonModel). */
    private static Reply commands(Store s, Req r) {
        if (s.user(r.token) == null) {
            return AuthRoutes.unauthorized();
        }
        JsonArray out = new JsonArray();
        JsonArray buttons = new JsonArray();
        for (JsonElement e : Store.arr(seed(s), "commands")) {
            JsonObject request = new JsonObject();
            request.addProperty("endpoint", Store.str(e.getAsJsonObject(), "endpoint"));
            request.addProperty("method", "GET");
            JsonObject action = new JsonObject();
            action.addProperty("type", "request");
            action.add("request", request);
            JsonObject button = new JsonObject();
            button.addProperty("id", Store.str(e.getAsJsonObject(), "id"));
            button.addProperty("title", Store.str(e.getAsJsonObject(), "name"));
            button.add("action", action);
            buttons.add(button);
            JsonObject v = e.getAsJsonObject().deepCopy();
            v.remove("response");
            out.add(v);
        }
        JsonObject body = wrap(out);
        body.add("items", buttons);
        return Reply.json(body);
    }

    private static Reply counter(Store s, Req r) {
        User u = s.user(r.token);
        if (u == null) {
            return AuthRoutes.unauthorized();
        }
        String channel = r.g(1) != null ? r.g(1) : r.q("channel") != null ? r.q("channel") : "inbox";
        int count = 0;
        for (JsonElement e : Store.arr(seed(s), "items")) {
            JsonObject item = e.getAsJsonObject();
            count += channel.equals(Store.str(item, "channel")) && !done(s, u, item) ? 1 : 0;
        }
        JsonObject body = new JsonObject();
        body.addProperty("count", count);
        body.addProperty("channel", channel);
        return Reply.json(body);
    }

    /** An AssistantResponse: the command's seeded reply, with the member's run kept in the history. */
    private static Reply runCommand(Store s, Req r) {
        User u = s.user(r.token);
        if (u == null) {
            return AuthRoutes.unauthorized();
        }
        for (JsonElement e : Store.arr(seed(s), "commands")) {
            JsonObject command = e.getAsJsonObject();
            if (r.g(1).equals(Store.str(command, "id"))) {
                JsonObject run = new JsonObject();
                run.addProperty("id", s.nextId());
                run.addProperty("user_id", u.id);
                run.addProperty("command_id", r.g(1));
                run.addProperty("name", Store.str(command, "name"));
                run.addProperty("at", Store.now());
                s.commandRuns.add(run);
                JsonObject data = new JsonObject();
                data.addProperty("id", Store.str(run, "id"));
                data.addProperty("text", Store.str(Store.obj(command, "response"), "description"));    // the reply's text, as AssistantResponse reads it
                data.add("subject", Store.obj(command, "response"));
                return Reply.json(wrap(data));
            }
        }
        return Reply.error(404, "no such command");
    }

    /** The polls the member has voted in, in the list form of {@link #list}. */
    private static Reply answeredPolls(Store s, Req r) {
        User u = s.user(r.token);
        if (u == null) {
            return AuthRoutes.unauthorized();
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : Store.arr(seed(s), "items")) {
            JsonObject item = e.getAsJsonObject();
            if (s.votes.containsKey(Store.str(item, "id") + "|" + u.id)) {
                out.add(itemView(s, u, item));
            }
        }
        JsonObject body = wrap(out);
        body.add("meta", Store.meta(1, 25, out.size()));
        body.addProperty("count", out.size());
        return Reply.json(body);
    }

    private static Reply history(Store s, Req r) {
        User u = s.user(r.token);
        if (u == null) {
            return AuthRoutes.unauthorized();
        }
        JsonArray out = new JsonArray();
        for (JsonObject run : s.commandRuns) {
            if (u.id.equals(Store.str(run, "user_id"))) {
                out.add(run);
            }
        }
        return Reply.json(wrap(out));
    }

    /** One item (a poll's or a to-do's link), with the paging meta its list form has. */
    private static Reply item(Store s, Req r) {
        User u = s.user(r.token);
        if (u == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject item = findItem(s, r.g(1));
        if (item == null) {
            return Reply.error(404, "no such item");
        }
        JsonObject body = wrap(itemView(s, u, item));
        body.add("meta", Store.meta(1, 1, 1));
        return Reply.json(body);
    }

    /** PollButtonAssetResponse: the poll's buttons (ApiButtonModel fields) with vote counts and the member's choice. */
    private static Reply buttons(Store s, Req r) {
        User u = s.user(r.token);
        if (u == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject item = findItem(s, r.g(1));
        if (item == null) {
            return Reply.error(404, "no such item");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : Store.arr(Store.obj(item, "subject"), "buttons")) {
            JsonObject button = e.getAsJsonObject().deepCopy();
            String buttonId = Store.str(button, "id");
            int votes = 0;
            for (java.util.Map.Entry<String, String> v : s.votes.entrySet()) {
                votes += v.getKey().startsWith(r.g(1) + "|") && buttonId.equals(v.getValue()) ? 1 : 0;
            }
            button.addProperty("vote_count", votes);
            button.addProperty("voted", buttonId.equals(s.votes.get(r.g(1) + "|" + u.id)));
            out.add(button);
        }
        return Reply.json(wrap(out));
    }

    /**
     * An action on an item: "vote" keeps the button chosen (button_id in the query or body);
     * done, dismiss, archive, delete, complete, read, approve and reject take the item off the
     * member's lists; approving or rejecting an item already finished is refused.
     */
    private static Reply action(Store s, Req r) {
        User u = s.user(r.token);
        if (u == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject item = findItem(s, r.g(1));
        if (item == null) {
            return Reply.error(404, "no such item");
        }
        String action = r.g(2).toLowerCase(Locale.ROOT);
        for (String decision : DECISIONS) {
            if (decision.equals(action) && done(s, u, item)) {
                return Reply.error(409, "item already answered");
            }
        }
        if (action.equals("vote")) {
            String button = r.q("button_id") != null ? r.q("button_id") : Store.str(r.json(), "button_id");
            if (button == null) {
                return Reply.error(422, "button_id is required", "button_id", "can't be blank");
            }
            s.votes.put(r.g(1) + "|" + u.id, button);
        }
        for (String finishing : FINISHING) {
            if (finishing.equals(action)) {
                s.doneItems.add(u.id + "|" + r.g(1));
            }
        }
        if (action.equals("undo") || action.equals("restore")) {
            s.doneItems.remove(u.id + "|" + r.g(1));
        }
        JsonObject data = itemView(s, u, item);
        data.addProperty("action", action);
        // A poll's vote is read as the one item (AssistantItemResponse), the other actions as a
        // list (AssistantListResponse) of the item they changed.
        if (action.equals("vote")) {
            return Reply.json(wrap(data));
        }
        JsonArray list = new JsonArray();
        list.add(data);
        return Reply.json(wrap(list));
    }

    /**
     * A poll answered as the app's poll submission sends it ({"answers": [the chosen options'
     * texts]}): the option whose text is the first answer becomes the member's vote; an answer
     * that names no option is refused as a vote without one.
     */
    private static Reply pollAnswer(Store s, Req r) {
        JsonArray answers = Store.arr(r.json(), "answers");
        if (answers.size() > 0) {
            for (JsonElement e : Store.arr(Store.obj(findItem(s, r.g(1)), "subject"), "buttons")) {
                if (answers.get(0).getAsString().equals(Store.str(e.getAsJsonObject(), "button_text"))) {
                    r.json().addProperty("button_id", Store.str(e.getAsJsonObject(), "id"));
                }
            }
        }
        return action(s, r);
    }

    /** Items and commands whose title, body or name hold the query (from the body, or "q"). */
    private static Reply search(Store s, Req r) {
        User u = s.user(r.token);
        if (u == null) {
            return AuthRoutes.unauthorized();
        }
        String query = Store.str(r.json(), "query") != null ? Store.str(r.json(), "query") : r.q("q");
        String needle = query == null ? "" : query.toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        StringBuilder lines = new StringBuilder();
        for (String part : new String[] {"items", "commands"}) {
            for (JsonElement e : Store.arr(seed(s), part)) {
                JsonObject o = e.getAsJsonObject();
                JsonObject subject = Store.obj(o, "subject");
                String text = (Store.str(o, "name") + " " + Store.str(subject, "title") + " "
                    + Store.str(subject, "description")).toLowerCase(Locale.ROOT);
                boolean visible = !part.equals("items") || !done(s, u, o);
                if (visible && text.contains(needle)) {
                    JsonObject v = o.deepCopy();
                    v.remove("response");
                    found.add(v);
                    lines.append(lines.length() == 0 ? "" : "\n").append(part.equals("items") ? Store.str(subject, "title") : Store.str(o, "name"));
                }
            }
        }
        JsonObject subject = new JsonObject();
        subject.addProperty("type", "search_results");
        subject.addProperty("query", query);
        subject.addProperty("context", Store.str(r.json(), "context"));
        subject.add("items", found);
        JsonObject data = new JsonObject();
        data.addProperty("id", "search");
        data.addProperty("text", lines.toString());    // AssistantResponse reads the reply's text: the results, one a line
        data.add("subject", subject);
        JsonObject body = wrap(data);
        body.add("items", found);
        return Reply.json(body);
    }

    /**
     * ContentApiService.getContent (PUT to the assistant server plus the content id, with or
     * without a "contents/" path): opening a content item through the assistant counts as a view.
     */
    private static Reply openContent(Store s, Req r) {
        User u = s.user(r.token);
        if (u == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject item = s.contents.get(r.g(1));
        if (item == null) {
            return Reply.error(404, "no such content");
        }
        s.reactions.add(r.g(1) + "|view|" + u.id);
        return Reply.json(wrap(s.contentView(item, u)));
    }
}
