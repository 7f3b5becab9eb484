/*
 * Checks the transitions that ImageCacheConfig builds with cross-fading on. Memory-cache loads get
 * a transition that sets nothing and returns false. Remote and local loads share one cross-fade,
 * which installs a TransitionDrawable. Target is a bare ViewAdapter that holds whatever drawable
 * it is given.
 */
package app.transition;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

import com.bumptech.glide.load.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageCacheConfigTest {

    private static class Target implements Transition.ViewAdapter {
        Drawable drawable;

        @Override
        public Drawable getCurrentDrawable() {
            return drawable;
        }

        @Override
        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }
    }

    @Test
    public void memoryCacheHitsAppearAtOnceAndOtherLoadsCrossFade() {
        ImageCacheConfig config = new ImageCacheConfig.Builder().setCrossFadeEnabled(true).build();
        Target target = new Target();
        ColorDrawable image = new ColorDrawable(Color.RED);

        assertFalse(config.build(DataSource.MEMORY_CACHE, true).transition(image, target));
        // The false result goes with no drawable being set on the target.
        assertSame(null, target.drawable);

        Transition<Drawable> fade = config.build(DataSource.REMOTE, true);
        // The first-resource flag differs between these two calls, yet the same instance comes
        // back.
        assertSame(fade, config.build(DataSource.LOCAL, false));
        assertTrue(fade.transition(image, target));
        TransitionDrawable shown = (TransitionDrawable) target.drawable;
        // The new image is layer 1 of the TransitionDrawable, the layer the fade moves toward.
        assertSame(image, shown.getDrawable(1));
    }
}
