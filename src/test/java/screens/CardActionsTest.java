/*
 * Drives each action on the bar under a post opened from its home feed card. Every step is checked
 * against the server's view of post 101 for the member's session and against the Compose nodes the
 * bar emits. The helpers find bar nodes by their text, and nodeAfter and nodeBefore reach buttons
 * without text that sit beside a label. acknowledged reads the home feed's own card model, and
 * shareTo registers a fake mail app so the share sheet has a target. The steps share one home
 * screen, post screen and bar, so their order matters.
 */
package screens;

import android.content.Intent;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.EmittedNode;

import com.weldatra.dig.android.googleplay.R;

import org.junit.Test;
import org.robolectric.Shadows;

import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The actions under a post opened from its home feed card: bookmark, translate, acknowledge and comments each reach the server, and the bar shows the new state at once; the acknowledged post, opened again from its card, shows it acknowledged; a comment made on the comments page is counted on its card. */
public class CardActionsTest extends ScreenCase {
    @Test
    public void eachActionReachesTheServer() throws Exception {
        android.app.Activity home = HomeSignedIn.home(server.baseUrl(), "actions@demo.example.test");
        String session = HomeSignedIn.session;
        android.app.Activity screen = HomeSignedIn.opened(home, "Summer party");
        ComposeView bar = screen.findViewById(R.id.acknowledgement_bar);

        // The bookmark button carries no text; it is the node emitted right after the Comments 0
        // label.
        nodeAfter(bar, "Comments 0").click();
        FeedCardSignedIn.await(() -> FeedCardSignedIn.read(server, "/api/v2/feed/101", session).contains("\"is_bookmarked\":true"));
        assertTrue(server.answered().toString(), FeedCardSignedIn.read(server, "/api/v2/feed/101", session).contains("\"is_bookmarked\":true"));
        // Besides the server's state, the bar itself must switch the bookmark's image to the
        // filled drawable.
        FeedCardSignedIn.await(() -> Integer.valueOf(R.drawable.ic_bookmark_fill).equals(nodeAfter(bar, "Comments 0").getImage()));
        assertEquals(Integer.valueOf(R.drawable.ic_bookmark_fill), nodeAfter(bar, "Comments 0").getImage());

        node(bar, "See translation").click();
        FeedCardSignedIn.await(() -> texts(bar).contains("See original"));
        assertTrue(server.answered() + " " + texts(bar), texts(bar).contains("See original"));

        // the feed's double-tap guard (on the wall clock) drops an acknowledgement within its delay of the card's tap
        Thread.sleep(com.weldatra.advodroid.util.EventQueue.FEED.getDelayMillis() + 50);
        // The acknowledge button is the node emitted just before its COUNT ME IN label.
        nodeBefore(bar, "COUNT ME IN").click();
        FeedCardSignedIn.await(() -> texts(bar).contains("COUNTED IN"));
        assertTrue(texts(bar).toString(), texts(bar).contains("COUNTED IN"));
        FeedCardSignedIn.await(() -> FeedCardSignedIn.read(server, "/api/v2/feed/101", session).contains("acknowledged_at"));
        assertTrue(server.answered().toString(), FeedCardSignedIn.read(server, "/api/v2/feed/101", session).contains("acknowledged_at"));
        // Leaving the post returns to home, whose card model is polled until it holds the
        // acknowledgement.
        screen.finish();
        FeedCardSignedIn.await(() -> acknowledged(home));
        // the feed's double-tap guard drops a second open within its delay of the acknowledgement's tap
        Thread.sleep(com.weldatra.advodroid.util.EventQueue.FEED.getDelayMillis() + 50);
        // Opened again from the card, the bar must already read COUNTED IN without a new tap.
        ComposeView reopened = HomeSignedIn.opened(home, "Summer party").findViewById(R.id.acknowledgement_bar);
        assertTrue(texts(reopened).toString(), texts(reopened).contains("COUNTED IN"));

        shareTo(screen, node(bar, "Share"));
        FeedCardSignedIn.await(() -> FeedCardSignedIn.read(server, "/api/v2/feed/101", session).contains("\"shares\":1"));
        assertTrue(server.answered().toString(), FeedCardSignedIn.read(server, "/api/v2/feed/101", session).contains("\"shares\":1"));

        node(bar, "Comments 0").click();
        // Comments opens another activity; its class is taken from the started intent and launched
        // by hand.
        Intent comments = Shadows.shadowOf(screen).getNextStartedActivity();
        android.app.Activity page = Screens.launch(Class.forName(comments.getComponent().getClassName()).asSubclass(android.app.Activity.class), comments);
        android.webkit.WebView web = page.findViewById(R.id.webview);
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        // The web view first loads the server's sign-in address, which redirects to post 101's
        // comments page.
        assertTrue(url, url.startsWith(server.baseUrl() + "/auth/webview?redirect_to=/webview/contents/101/comments"));
        // the web view, with the headers and cookies the app gave it, follows to the comments page and posts its form
        okhttp3.OkHttpClient http = new okhttp3.OkHttpClient.Builder().followRedirects(false).build();
        okhttp3.Response signedIn = http.newCall(new okhttp3.Request.Builder().url(url)
                .headers(okhttp3.Headers.of(Shadows.shadowOf(web).getLastAdditionalHttpHeaders()))
                .header("Cookie", android.webkit.CookieManager.getInstance().getCookie(url)).build()).execute();
        // Only the cookie's name=value part is sent back: the regex cuts from the first semicolon,
        // so 'sid=abc; Path=/' becomes 'sid=abc'.
        okhttp3.Request.Builder commentsPage = new okhttp3.Request.Builder().url(signedIn.header("Location"))
                .header("Cookie", signedIn.header("Set-Cookie").replaceFirst(";.*", ""));
        // The comment holds angle brackets so the page can be checked to show them escaped.
        http.newCall(commentsPage.post(new okhttp3.FormBody.Builder().add("body", "See you <there>").build()).build()).execute();
        assertTrue(http.newCall(commentsPage.get().build()).execute().body().string().contains("See you &lt;there&gt;"));
        // The number of server answers before going back marks where the refresh set off by the
        // return begins; that new slice must include a 200 for post 101.
        int asked = server.answered().size();
        page.onBackPressed();
        FeedCardSignedIn.await(() -> server.answered().size() > asked);
        assertTrue(server.answered().toString(), server.answered().subList(asked, server.answered().size()).toString().contains("/101 200"));
        // the card's comment count follows
        FeedCardSignedIn.await(() -> HomeSignedIn.cardNode(home, "Summer party", "Comments 1") != null);
        assertTrue(HomeSignedIn.cardNodes(home, "Summer party").toString(), HomeSignedIn.cardNode(home, "Summer party", "Comments 1") != null);
    }

    /** Whether the home feed's card of the post holds it acknowledged. */
    static boolean acknowledged(android.app.Activity home) {
        // Only the first home feed item's card adapter is searched, and the post is matched by its
        // title.
        card.ComposeFeedAdapter list = HomeSignedIn.feeds(home).adapter.getItem(0).mComposeFeedAdapter;
        for (int i = 0; i < list.getItemCount(); i++) {
            com.weldatra.advodroid.api.model.feed.Feed feed = list.peek(i).getFeed();
            if ("Summer party".equals(feed.getTitle())) {
                return feed.getAttributes().getAcknowledgement().getAcknowledgedAt() != null;
            }
        }
        // If no card has the title, the post reads as not acknowledged, so the caller's wait keeps
        // polling.
        return false;
    }

    /** Shares through the share sheet to a mail app on the phone. */
    static void shareTo(android.app.Activity screen, EmittedNode share) throws Exception {
        // A made-up mail app registered for text/plain ACTION_SEND intents gives the share sheet a
        // target.
        android.content.pm.ResolveInfo mail = new android.content.pm.ResolveInfo();
        mail.activityInfo = new android.content.pm.ActivityInfo();
        mail.activityInfo.packageName = "org.example.mail";
        mail.activityInfo.name = "org.example.mail.Compose";
        mail.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        mail.activityInfo.applicationInfo.packageName = "org.example.mail";
        Shadows.shadowOf(screen.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), mail);
        share.click();
        // The share tap starts the sheet as an activity, launched here by hand; its targets then
        // appear in a dialog's list.
        Intent sheet = Shadows.shadowOf(screen).getNextStartedActivity();
        Screens.launch(Class.forName(sheet.getComponent().getClassName()).asSubclass(android.app.Activity.class), sheet);
        // Waits until the latest dialog exists and already holds its recyclerView of targets.
        FeedCardSignedIn.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView) != null);
        androidx.recyclerview.widget.RecyclerView targets = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        targets.getChildAt(0).performClick();
    }

    /**
     * Nodes without text add null, so each index here matches the node's index in getEmitted().
     */
    static java.util.List<String> texts(ComposeView bar) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (EmittedNode node : bar.getEmitted()) {
            texts.add(node.getText());
        }
        return texts;
    }

    static EmittedNode node(ComposeView bar, String text) {
        // indexOf picks the first node with the text; if there is none, the index is -1 and get
        // throws.
        return bar.getEmitted().get(texts(bar).indexOf(text));
    }

    static EmittedNode nodeAfter(ComposeView bar, String text) {
        // For example, texts [Share, Comments 0, null] with Comments 0 give index 1, so the node
        // at 2 is returned.
        return bar.getEmitted().get(texts(bar).indexOf(text) + 1);
    }

    static EmittedNode nodeBefore(ComposeView bar, String text) {
        return bar.getEmitted().get(texts(bar).indexOf(text) - 1);
    }
}
