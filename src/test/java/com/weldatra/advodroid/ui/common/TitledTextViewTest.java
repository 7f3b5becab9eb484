/*
 * Builds a TitledTextView from an attribute set holding title and body texts and their letter
 * spacings. It checks that both spacings are applied and stay after the texts are replaced through
 * the setters. Setting an empty body text keeps the previous body.
 */
package com.weldatra.advodroid.ui.common;

import static org.junit.Assert.assertEquals;

import android.util.AttributeSet;

import com.weldatra.dig.android.googleplay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TitledTextViewTest {

    @Test
    public void theXmlLetterSpacingGoesWithTheXmlTextsAndLaterOnesAndEmptyTextKeepsTheOldOne() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.titleText, "Stats")
                .addAttribute(R.attr.titleCharSpacing, "0.2")
                .addAttribute(R.attr.bodyText, "12 posts")
                .addAttribute(R.attr.bodyTextLetterSpacing, "0.1")
                .build();
        TitledTextView view = new TitledTextView(RuntimeEnvironment.getApplication(), attrs);
        assertEquals("12 posts", view.getBodyText());
        assertEquals(0.2f, view.titleView.getLetterSpacing(), 0.001f);
        assertEquals(0.1f, view.bodyView.getLetterSpacing(), 0.001f);

        view.setTitleText("Posts");
        view.setBodyText("13 posts");
        // New texts keep 0.2 and 0.1, so the XML spacing applies to texts set later, not only to
        // the XML ones.
        assertEquals(0.2f, view.titleView.getLetterSpacing(), 0.001f);
        assertEquals(0.1f, view.bodyView.getLetterSpacing(), 0.001f);

        view.setBodyText("");
        // An empty string leaves "13 posts" in place instead of clearing the body.
        assertEquals("13 posts", view.getBodyText());
    }
}
