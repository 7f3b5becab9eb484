package screens;

import android.content.Intent;

import com.even.mricheditor.RichEditorView;
import com.weldatra.advodroid.submitcontent.ActivityEditArticle;
import com.weldatra.advodroid.submitcontent.SubmitContentActivity;
import com.weldatra.dig.android.googleplay.R;

import org.junit.Test;
import org.robolectric.Shadows;

import start.Screens;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** An article: its body is written in the article editor, comes back to the post and reaches the server with its title. */
public class SubmitArticleTest extends ScreenCase {
    @Test
    public void anArticleWrittenInTheEditorReachesTheServer() throws Exception {
        SubmitContentActivity screen = SubmitSteps.open(SubmitSteps.submitTab(server.baseUrl(), "article@demo.example.test"), "Article");
        screen.binding.submissionMediaView.getTitle().setText("Our article");
        assertFalse(screen.binding.postButton.isEnabled());

        write(screen, "<p>Written in the editor</p>");
        assertTrue(screen.binding.postButton.isEnabled());

        SubmitSteps.post(screen, "Events");
        assertTrue(SubmitSteps.held(server.baseUrl()), SubmitSteps.reaches(server.baseUrl(), "Written in the editor"));
    }

    /** Opens the article editor from the post, writes the body there and brings it back. */
    static void write(SubmitContentActivity screen, String body) throws Exception {
        screen.binding.submissionMediaView.getRichTextView().performClick();
        Intent open = ProgramMembers.started(screen, ActivityEditArticle.class);
        ActivityEditArticle editor = Screens.launch(ActivityEditArticle.class, open);
        HomeSignedIn.settle();
        ((RichEditorView) editor.findViewById(R.id.editor)).setText(body);
        editor.findViewById(R.id.action_done).performClick();
        Shadows.shadowOf(screen).receiveResult(open, Shadows.shadowOf(editor).getResultCode(), Shadows.shadowOf(editor).getResultIntent());
        HomeSignedIn.settle();
    }
}
