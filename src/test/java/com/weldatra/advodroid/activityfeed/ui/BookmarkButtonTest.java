/*
 * Renders BookmarkButton in a ComposeView and taps its icon twice in a row, expecting only one
 * click because the second tap falls inside EventQueue's click interval. After sleeping past that
 * interval plus 50 ms, a third tap counts again.
 */
package com.weldatra.advodroid.activityfeed.ui;

import static org.junit.Assert.assertEquals;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.EmittedNode;

import com.weldatra.advodroid.util.EventQueue;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookmarkButtonTest {

    @Test
    public void aSecondTapWithinTheClickIntervalIsIgnored() throws InterruptedException {
        AtomicInteger clicks = new AtomicInteger();
        ComposeView view = new ComposeView(RuntimeEnvironment.getApplication());
        view.setContent(() -> {
            // The click lambda returns Unit.INSTANCE because it implements a Kotlin function type
            // from Java.
            BookmarkButtonKt.BookmarkButton(false, Modifier.Companion, Color.Companion.getBlack(), () -> {
                clicks.incrementAndGet();
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        // The first emitted node is the icon that receives the taps.
        EmittedNode icon = view.getEmitted().get(0);

        icon.click();
        icon.click();
        assertEquals(1, clicks.get());

        // The extra 50 ms keeps the wait from ending exactly on the interval's edge.
        Thread.sleep(EventQueue.clickInterval().getDelayMillis() + 50);
        icon.click();
        assertEquals(2, clicks.get());
    }
}
