/*
 * Checks fitting an image into a 200 by 200 box: a larger image scales by the tighter ratio and is
 * centred on the other axis, while a smaller one keeps its size.
 */
package crop.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageFitUtilsTest {

    @Test
    public void aLargerImageShrinksToTheTighterAxisAndIsCentredOnTheOther() {
        // 400x200 scales by 0.5 to 200x100, leaving 100 spare height split 50 above and 50 below.
        assertEquals(new Rect(0, 50, 200, 150), ImageFitUtils.fitRect(400, 200, 200, 200));
        assertEquals(new Rect(75, 0, 125, 200), ImageFitUtils.fitRect(100, 400, 200, 200));
    }

    @Test
    public void aSmallerImageKeepsItsSizeAndIsCentred() {
        assertEquals(new Rect(50, 25, 150, 175), ImageFitUtils.fitRect(100, 150, 200, 200));
    }
}
