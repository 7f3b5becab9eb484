/*
 * Opens the home feed and finds the first question card in the first tab's list, then finds its
 * row by the card's title. It types "Friday" into the row's field and clicks the node emitted just
 * before the Save label. It then waits for the server to log a successful POST to
 * /api/v1/responses and for every question card to leave the list. Finally it checks that feed
 * item 103 reads as answered and that the server holds exactly the answer "Friday".
 */
package screens;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.compose.ui.platform.AbstractComposeView;
import androidx.compose.ui.platform.EmittedNode;

import card.ComposeFeedAdapter;
import com.weldatra.dig.android.googleplay.R;
import feed2.TextCardDataModel;

import java.util.List;

import org.junit.Test;

import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A question post in the home feed shows as its question card; the answer typed and saved there is held by the server,
 * and the question is not asked again. */
public class FeedCardQuestionTest extends ScreenCase {
    @Test
    public void answeringTheQuestionCardSendsTheAnswer() throws Exception {
        Activity screen = HomeSignedIn.home(server.baseUrl(), "answers@demo.example.test");
        ixretra.FeedsFragment feeds = HomeSignedIn.feeds(screen);
        ComposeFeedAdapter list = feeds.adapter.getItem(0).mComposeFeedAdapter;
        // The first model that is a TextCardDataModel, or null when none is.
        TextCardDataModel card = (TextCardDataModel) java.util.stream.IntStream.range(0, list.getItemCount())
                .mapToObj(list::peek).filter(c -> c instanceof TextCardDataModel).findFirst().orElse(null);
        assertEquals("Which day suits the offsite?", card.getTitle());

        ViewGroup rows = feeds.adapter.getItem(0).getView().findViewById(R.id.recycler_view);
        AbstractComposeView row = null;
        // Only rows currently laid out are children here; row ends as the last one whose nodes
        // include the title.
        for (int i = 0; i < rows.getChildCount(); i++) {
            AbstractComposeView view = (AbstractComposeView) rows.getChildAt(i);
            if (view.getEmitted().stream().anyMatch(n -> card.getTitle().equals(n.getText()))) {
                row = view;
            }
        }
        // The first node with a value-change handler is the answer field.
        row.getEmitted().stream().filter(n -> n.getOnValueChange() != null).findFirst().get().type("Friday");
        // Idling lets the typed text recompose the row, so the nodes read next show the save
        // button in its new state.
        Screens.idle();
        List<EmittedNode> nodes = row.getEmitted();
        // The loop starts at 1 because each node clicked is the one emitted before its label.
        for (int j = 1; j < nodes.size(); j++) {
            if (screen.getString(R.string.save).equals(nodes.get(j).getText())) {
                nodes.get(j - 1).click(); // the button whose label it is
            }
        }
        FeedCardSignedIn.await(() -> server.answered().stream().anyMatch(r -> r.startsWith("POST /api/v1/responses 200")));
        // Read as soon as the POST is seen, while the card still reports that it is submitting.
        assertTrue(card.isSubmitting());
        // Waiting first, then asserting the same condition, turns a timeout into a failure with a
        // message.
        FeedCardSignedIn.await(() -> java.util.stream.IntStream.range(0, list.getItemCount()).noneMatch(i -> list.peek(i) instanceof TextCardDataModel));
        assertTrue("the answered question is no longer asked", java.util.stream.IntStream.range(0, list.getItemCount())
                .noneMatch(i -> list.peek(i) instanceof TextCardDataModel));
        // HomeSignedIn.session is the session of the member home signed up.
        assertTrue(server.answered().toString(), FeedCardSignedIn.read(server, "/api/v2/feed/103", HomeSignedIn.session).contains("\"answered\":true"));
        assertEquals(List.of("Friday"), server.answers("103"));
    }
}
