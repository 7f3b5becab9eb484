/*
 * Checks two things of the editor over a Robolectric WebView: style reports reach the listener
 * only when the set changes, and link arguments are escaped before going into the JavaScript call.
 */
package richeditor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.even.mricheditor.StyleType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RichEditorTest {

    private final WebView webView = new WebView(RuntimeEnvironment.getApplication());
    private final RichEditor editor = new RichEditor(webView, "Write", 100, false, "{}");

    @Test
    public void stylesAreReportedInOrderOnlyWhenTheyChange() {
        List<List<StyleType>> reports = new ArrayList<>();
        // Each report is copied, so later changes to the list the editor passes cannot alter
        // earlier reports.
        editor.setStyleListener(styles -> reports.add(new ArrayList<>(styles)));

        editor.updateCurrentStyle(true, true, false, true);
        // The repeat of identical flags must add no report.
        editor.updateCurrentStyle(true, true, false, true);
        editor.updateCurrentStyle(true, false, true, false);
        shadowOf(Looper.getMainLooper()).idle();    // the styles reach the listener on the main thread

        assertEquals(Arrays.asList(
                Arrays.asList(StyleType.TEXT_SIZE, StyleType.LIST_UNORDERED, StyleType.LINK),
                Arrays.asList(StyleType.QUOTE)), reports);
    }

    @Test
    public void scriptArgumentsStayInsideTheirQuotes() {
        // The backslash is doubled, the apostrophe gains a backslash and the newline becomes the
        // two characters \n, so each argument stays one quoted string.
        editor.createLink2("https://x.test/a\\b", "it's\nnew");
        assertEquals("javascript:createLink('https://x.test/a\\\\b','it\\'s\\nnew')",
                shadowOf(webView).getLastEvaluatedJavascript());
    }
}
