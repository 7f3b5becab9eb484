/*
 * Checks that DotProgressView.scaleColor multiplies the colour channels but keeps alpha. With a
 * factor of 1.1, red 100 becomes 110, green 50 becomes 55, blue 0 stays 0 and alpha stays 128.
 */
package com.weldatra.advodroid.assistant;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DotProgressViewTest {

    @Test
    public void scaledChannelsKeepAlpha() {
        assertEquals(Color.argb(128, 110, 55, 0), DotProgressView.scaleColor(Color.argb(128, 100, 50, 0), 1.1f));
    }
}
