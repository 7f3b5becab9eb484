package screens;

import com.weldatra.advodroid.submitcontent.SubmitContentActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** Several images picked together are each uploaded and reach the server in one post. */
public class SubmitImagesTest extends ScreenCase {
    @Test
    public void severalPickedImagesAreUploadedInOnePost() throws Exception {
        SubmitContentActivity screen = SubmitImageTest.picked(server.baseUrl(), "images@demo.example.test", "one.png", "two.png");
        SubmitSteps.post(screen, "Events");
        assertTrue(SubmitSteps.held(server.baseUrl()), SubmitSteps.reaches(server.baseUrl(), "/uploads/"));
        String held = SubmitSteps.held(server.baseUrl());
        assertTrue(held, java.util.regex.Pattern.compile("/uploads/[^\"]+").matcher(held).results().map(m -> m.group()).distinct().count() >= 2);
    }
}
