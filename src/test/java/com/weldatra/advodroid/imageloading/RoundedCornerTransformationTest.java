/*
 * Runs RoundedCornerTransformation with radius 30 on a solid red 100 by 60 bitmap and samples
 * pixels. Only the two corners of the chosen side must turn transparent, while the other corners
 * and the middle stay red. Native graphics mode makes Robolectric draw real pixels, so getPixel
 * reflects the cut.
 */
package com.weldatra.advodroid.imageloading;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundedCornerTransformationTest {

    private static Bitmap round(RoundedCornerTransformation.Side side) {
        Bitmap source = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        return new RoundedCornerTransformation(30, side)
                .transform(RuntimeEnvironment.getApplication(), source, 100, 60);
    }

    @Test
    public void onlyTheCornersOfTheChosenSideAreCutAway() {
        Bitmap left = round(RoundedCornerTransformation.Side.LEFT);
        // (0,0) and (0,59) sit inside the 30 px arcs on the left edge; the corners at x 99 must
        // stay square and red.
        assertEquals(0, Color.alpha(left.getPixel(0, 0)));
        assertEquals(0, Color.alpha(left.getPixel(0, 59)));
        assertEquals(Color.RED, left.getPixel(99, 0));
        assertEquals(Color.RED, left.getPixel(99, 59));
        assertEquals(Color.RED, left.getPixel(50, 30));

        Bitmap top = round(RoundedCornerTransformation.Side.TOP);
        // For TOP the two corners at y 0 are cut, while the bottom corners at y 59 keep full red.
        assertEquals(0, Color.alpha(top.getPixel(0, 0)));
        assertEquals(0, Color.alpha(top.getPixel(99, 0)));
        assertEquals(Color.RED, top.getPixel(0, 59));
        assertEquals(Color.RED, top.getPixel(99, 59));
    }
}
