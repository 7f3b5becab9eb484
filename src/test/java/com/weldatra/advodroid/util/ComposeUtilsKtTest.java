/*
 * Composes the expanding text in a ComposeView under Robolectric and clicks its first emitted
 * node. It then tells a tap on plain text from a tap on a link by two outcomes: the card
 * callback's count, and whether the application started an activity. The body test expects one
 * card click and no started activity. The link test expects no card click and a VIEW intent for
 * the link alone.
 */
package com.weldatra.advodroid.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.EmittedNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitType;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComposeUtilsKtTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Counts card callbacks; JUnit makes a new test instance for each method, so each test starts
     * from zero.
     */
    private final AtomicInteger cardClicks = new AtomicInteger();

    /** Composes the expanding text and taps its first character. */
    private EmittedNode tapExpandingText(String text) {
        ComposeView view = new ComposeView(app);
        view.setContent(() -> {
            ComposeUtilsKtKt.AppExpandingText(Modifier.Companion, text, 3, TextAlign.Start, "more", "less",
                    Color.Companion.getBlue(), TextStyle.Companion.getDefault(),
                    new TextUnit(14f, TextUnitType.Sp), () -> {
                        cardClicks.incrementAndGet();
                        // Both lambdas return Unit.INSTANCE because a Kotlin function type called
                        // from Java must return a value.
                        return Unit.INSTANCE;
                    });
            return Unit.INSTANCE;
        });
        EmittedNode node = view.getEmitted().get(0);
        node.click();
        return node;
    }

    @Test
    public void aTapOnTheBodyOpensTheCard() {
        EmittedNode node = tapExpandingText("Plain words and nothing else");
        assertEquals("Plain words and nothing else", node.getText());
        assertEquals(1, cardClicks.get());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aTapOnALinkOpensTheLinkAndNotTheCard() {
        // The tapped first character lies inside the URL, and the link ends at the space, so the
        // intent carries only the URL.
        tapExpandingText("https://example.com/page is worth a read");
        assertEquals(0, cardClicks.get());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/page", opened.getDataString());
    }
}
