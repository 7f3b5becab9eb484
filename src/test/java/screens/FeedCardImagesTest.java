/*
 * Opens the home feed for a new member and runs the tap handler of the "Team photos" card. It
 * checks that the tap starts the image slider, then launches the slider with that same intent,
 * which carries the post's images.
 */
package screens;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.PagerAdapter;

import com.weldatra.advodroid.customviews.SliderImageActivity;

import org.junit.Test;

import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A tap on a photo post's card opens the image slider with the post's images. */
public class FeedCardImagesTest extends ScreenCase {
    @Test
    public void aPhotoCardOpensItsImages() throws Exception {
        Activity screen = HomeSignedIn.home(server.baseUrl(), "photos@demo.example.test");
        HomeSignedIn.card(screen, "Team photos").run();
        Intent next = Screens.nextStarted(screen, 5000);
        assertEquals(SliderImageActivity.class.getName(), next.getComponent().getClassName());

        SliderImageActivity slider = Screens.launch(SliderImageActivity.class, next);
        assertFalse(slider.isFinishing());
        // The adapter's count of 2 says the post's two images became pages; the pager's child
        // count of 2 also shows that both pages were actually created as views.
        PagerAdapter pages = slider.mViewBinding.mainViewPager.getAdapter();
        assertEquals(2, pages.getCount());
        assertEquals(2, slider.mViewBinding.mainViewPager.getChildCount());
    }
}
