/*
 * Checks which resize handle a touch picks for a crop window spanning 100 to 300 on both axes:
 * corners come first, far points give null, and the fixed-ratio flag decides whether a point just
 * inside an edge picks the edge or the centre.
 */
package crop.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.edmodo.cropper.cropwindow.CropOverlayView;

import org.junit.After;
import org.junit.Test;

import app.resize.ResizeHandle;

public class CropWindowUtilsTest {

    private static ResizeHandle touched(float x, float y) {
        return CropWindowUtils.getTouchedHandle(x, y, 100, 100, 300, 300, 10);
    }

    @After
    public void resetRatio() {
        // fixAspectRatio is static, so it is reset after each test to keep a fixed ratio from
        // leaking into other tests.
        CropOverlayView.fixAspectRatio = false;
    }

    @Test
    public void cornersWinAndTouchesOutsideEveryTargetFindNothing() {
        assertEquals(ResizeHandle.TOP_LEFT, touched(105, 95));
        assertEquals(ResizeHandle.BOTTOM_RIGHT, touched(295, 305));
        assertEquals(ResizeHandle.TOP, touched(200, 95));
        assertNull(touched(500, 500));
    }

    @Test
    public void insideTheWindowTheCentreBeatsTheEdgesOnlyWhenTheRatioIsFree() {
        assertEquals(ResizeHandle.CENTER, touched(200, 105));
        CropOverlayView.fixAspectRatio = true;
        assertEquals(ResizeHandle.TOP, touched(200, 105));
        assertEquals(ResizeHandle.CENTER, touched(200, 200));
    }
}
