/*
 * Checks that buildColorStateList turns pressed colours into a selectable list with doubled alpha,
 * and that doubleAlpha stops at full opacity.
 */
package app.ui.colors;

import static org.junit.Assert.assertEquals;

import android.content.res.ColorStateList;
import android.util.StateSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorStateListsTest {

    @Test
    public void selectedListTakesPressedColorsWithDoubledAlpha() {
        ColorStateList off = new ColorStateList(
                new int[][]{ColorStateLists.stateSelectedPressed, ColorStateLists.statePressed, StateSet.NOTHING},
                new int[]{0x300000FF, 0x60FF0000, 0x10000000});

        ColorStateList selectable = ColorStateLists.buildColorStateList(off);

        // Alpha 0x30 doubles to 0x60, and 0x60 doubles to 0xC0. In the last assertion, 0x90
        // doubled would be 0x120, so it is capped at 0xFF.
        assertEquals(0x600000FF, selectable.getColorForState(ColorStateLists.stateSelected, 0));
        assertEquals(0xC0FF0000, selectable.getColorForState(new int[0], 0));
        assertEquals(0xFF00FF00, ColorStateLists.doubleAlpha(0x9000FF00));
    }
}
