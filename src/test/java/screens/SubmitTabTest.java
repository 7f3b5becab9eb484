/*
 * Seeds the server with the member's posts through HomeSignedIn's API calls, then opens the submit
 * tab and checks what a pull shows. One post is made under a second session, which is swapped into
 * the shared HomeSignedIn.session and swapped back before the tab is tapped, so the test can check
 * that the tab leaves it out. A further post and a second pull then check that the list and the
 * published count follow the server.
 */
package screens;

import android.app.Activity;
import android.widget.TextView;

import app.submit.fragment.SubmitContainerFragment;

import com.google.gson.JsonParser;
import com.weldatra.dig.android.googleplay.R;

import org.junit.Test;

import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The submit tab offers the kinds of post and shows the member's stats and posts in the program the app shows
 * from the server, again on each pull.
 */
public class SubmitTabTest extends ScreenCase {
    @Test
    public void theTabOffersEachKindOfPostAndListsThePosts() throws Exception {
        Activity home = HomeSignedIn.home(server.baseUrl(), "tab@demo.example.test");
        HomeSignedIn.post(server.baseUrl(), "Posted before", "all");
        // The response's data.id is kept so that the like call below targets this post; that like
        // is the single like counted later.
        String id = JsonParser.parseString(HomeSignedIn.call(server.baseUrl() + "/api/v2/submissions",
                "{\"title\":\"Liked\",\"content_type\":\"note\",\"filter_type\":\"all\"}"))
                .getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        HomeSignedIn.call(server.baseUrl() + "/api/v2/contents/" + id + "/reactions/like", "{}");
        // the member's post in the Second Program's Team channel (pending there, liked) belongs to that program's tab alone
        String demo = HomeSignedIn.session;
        // HomeSignedIn.session is static state that every call reads. The demo session saved above
        // must be restored before the tab is tapped, or the tab would load as this second member.
        HomeSignedIn.session = JsonParser.parseString(HomeSignedIn.call(server.baseUrl() + "/api/authentications/sign_up",
                "{\"email\":\"tab@demo.example.test\",\"password\":\"secret1\",\"program\":\"2\"}"))
                .getAsJsonObject().getAsJsonObject("data").get("session_id").getAsString();
        // The post is made under the second session only, so the assertFalse below can show the
        // tab never lists it.
        String elsewhere = JsonParser.parseString(HomeSignedIn.call(server.baseUrl() + "/api/v2/submissions",
                "{\"title\":\"Posted elsewhere\",\"content_type\":\"note\",\"filter_type\":\"all\",\"channel_ids\":[\"21\"]}"))
                .getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        HomeSignedIn.call(server.baseUrl() + "/api/v2/contents/" + elsewhere + "/reactions/like", "{}");
        HomeSignedIn.session = demo;
        SubmitContainerFragment tab = SubmitSteps.tap(home);
        SubmitSteps.pull(tab);
        String shown = Screens.visibleTexts(home).toString();
        // Every kind's button label and the earlier post must be among the visible texts; passing
        // shown as the message prints them all on failure.
        for (String kind : new String[] {"Image", "Video", "Link", "Note", "Article", "Posted before"}) {
            assertTrue(shown, shown.contains(kind));
        }
        assertFalse(shown, shown.contains("Posted elsewhere"));
        // two posts published, no views, one like
        assertEquals("2", ((TextView) tab.getView().findViewById(R.id.published_count)).getText().toString());
        assertEquals("0", ((TextView) tab.getView().findViewById(R.id.views_count)).getText().toString());
        assertEquals("1", ((TextView) tab.getView().findViewById(R.id.likes_count)).getText().toString());

        // The third post only shows after the next pull, so the published count moves from 2 to 3
        // between the two checks.
        HomeSignedIn.post(server.baseUrl(), "Posted since", "all");
        SubmitSteps.pull(tab);
        assertTrue(Screens.visibleTexts(home).toString(), Screens.visibleTexts(home).contains("Posted since"));
        assertEquals("3", ((TextView) tab.getView().findViewById(R.id.published_count)).getText().toString());
    }
}
