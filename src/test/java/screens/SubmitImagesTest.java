package screens;

import android.app.Activity;

import app.submit.fragment.SubmitContainerFragment;

import com.weldatra.advodroid.customviews.SliderImageActivity;

import com.weldatra.advodroid.submitcontent.SubmitContentActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Several images picked together are each uploaded and reach the server in one post, whose card opens them in the slider
 * with a dot per picture; a
 * second image post after it uploads once, and its row leaves the tab.
 */
public class SubmitImagesTest extends ScreenCase {
    @Test
    public void severalPickedImagesAreUploadedInOnePost() throws Exception {
        SubmitContainerFragment tab = SubmitSteps.submitTab(server.baseUrl(), "images@demo.example.test");
        SubmitContentActivity screen = SubmitImageTest.picked(tab, "one.png", "two.png");
        screen.binding.submissionMediaView.getTitle().setText("Two pictures");
        SubmitSteps.post(screen, "Events");
        assertTrue(SubmitSteps.held(server.baseUrl()), SubmitSteps.reaches(server.baseUrl(), "/uploads/"));
        String held = SubmitSteps.held(server.baseUrl());
        assertTrue(held, java.util.regex.Pattern.compile("/uploads/[^\"]+").matcher(held).results().map(m -> m.group()).distinct().count() >= 2);

        SubmitContentActivity second = SubmitImageTest.picked(tab, "three.png");
        second.binding.submissionMediaView.getTitle().setText("Second upload");
        SubmitSteps.post(second, "Events");
        assertTrue(SubmitSteps.held(server.baseUrl()), SubmitSteps.reaches(server.baseUrl(), "Second upload"));
        ProgramMembers.await(() -> SubmitSteps.find(tab.getView(), "Second upload") == null);
        // the finished jobs are not queued again: upload addresses asked once a post
        HomeSignedIn.settle();
        assertEquals(server.answered().toString(), 2, server.answered().stream().filter(r -> r.contains("multi_image_upload_urls")).count());

        Activity home = HomeSignedIn.open();
        SliderImageActivity slider = (SliderImageActivity) HomeSignedIn.opened(home, "Two pictures");
        assertEquals(2, slider.mViewBinding.mainViewPager.getAdapter().getCount());
        assertEquals(2, slider.mViewBinding.mainViewPager.getChildCount());
        // a dot per picture
        assertEquals(2, slider.mViewBinding.imagesTabs.getTabCount());
    }
}
