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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A question post in the home feed shows as its question card; the answer saved there is held by the server,
 * and the question is not asked again. */
public class FeedCardQuestionTest extends ScreenCase {
    @Test
    public void answeringTheQuestionCardSendsTheAnswer() throws Exception {
        Activity screen = HomeSignedIn.home(server.baseUrl(), "answers@demo.example.test");
        ixretra.FeedsFragment feeds = HomeSignedIn.feeds(screen);
        ComposeFeedAdapter list = feeds.adapter.getItem(0).mComposeFeedAdapter;
        TextCardDataModel card = (TextCardDataModel) java.util.stream.IntStream.range(0, list.getItemCount())
                .mapToObj(list::peek).filter(c -> c instanceof TextCardDataModel).findFirst().orElse(null);
        assertEquals("Which day suits the offsite?", card.getTitle());
        card.setUserId("Friday"); // what the card's text field keeps as the member types

        ViewGroup rows = feeds.adapter.getItem(0).getView().findViewById(R.id.recycler_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            List<EmittedNode> nodes = ((AbstractComposeView) rows.getChildAt(i)).getEmitted();
            if (nodes.stream().anyMatch(n -> card.getTitle().equals(n.getText()))) {
                for (int j = 1; j < nodes.size(); j++) {
                    if (screen.getString(R.string.save).equals(nodes.get(j).getText())) {
                        nodes.get(j - 1).click(); // the button whose label it is
                    }
                }
            }
        }
        FeedCardSignedIn.await(() -> server.answered().stream().anyMatch(r -> r.startsWith("POST /api/v1/responses 200")));
        assertTrue(card.isSubmitting());
        FeedCardSignedIn.await(() -> java.util.stream.IntStream.range(0, list.getItemCount()).noneMatch(i -> list.peek(i) instanceof TextCardDataModel));
        assertTrue("the answered question is no longer asked", java.util.stream.IntStream.range(0, list.getItemCount())
                .noneMatch(i -> list.peek(i) instanceof TextCardDataModel));
        assertTrue(server.answered().toString(), FeedCardSignedIn.read(server, "/api/v2/feed/103", HomeSignedIn.session).contains("\"answered\":true"));
    }
}
