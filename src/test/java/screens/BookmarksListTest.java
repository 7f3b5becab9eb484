/*
 * Signs a member in with the profile menu open and bookmarks post 101 straight through the API. It
 * then taps Bookmarks and waits until the list screen shows the post's title, checking that the
 * server answered the bookmarked-contents request with 200.
 */
package screens;

import android.app.Activity;

import org.junit.Test;

import start.Screens;

import static org.junit.Assert.assertTrue;

/** The menu's Bookmarks opens the list of the member's bookmarks, loaded from the server. */
public class BookmarksListTest extends ScreenCase {
    @Test
    public void bookmarksListTheMembersBookmarkedPosts() throws Exception {
        Activity home = ProfileMenu.open(server.baseUrl(), "marks@demo.example.test");
        // The bookmark is made before the list opens, so the list's load from the server already
        // holds the post.
        HomeSignedIn.call(server.baseUrl() + "/api/v2/contents/101/reactions/bookmark", "{}");
        Activity list = ProfileMenu.follow(ProfileMenu.tap(home, "Bookmarks"));
        FeedCardSignedIn.await(() -> Screens.visibleTexts(list).contains("Summer party"));
        assertTrue(server.answered().toString(), server.answered().stream().anyMatch(r -> r.endsWith("/contents/bookmarked 200")));
        assertTrue(Screens.visibleTexts(list).toString(), Screens.visibleTexts(list).contains("Summer party"));
    }
}
