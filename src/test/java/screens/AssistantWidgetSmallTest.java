/*
 * Places two small inbox widgets at once through Robolectric's widget manager. For each id, it
 * polls the rendered view until the info text is not empty, idling between tries. Each widget must
 * then show the first inbox title, "Welcome aboard", and "+1 more", so neither of the two
 * placements may be skipped.
 */
package screens;

import android.appwidget.AppWidgetManager;
import android.view.View;
import android.widget.TextView;

import com.weldatra.advodroid.assistantWidget.inbox.AssistantInboxWidgetSmall;
import com.weldatra.dig.android.googleplay.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each small inbox widget of a signed-in member, two placed at once included, shows the first
 * inbox item and how many more there are.
 */
public class AssistantWidgetSmallTest extends ScreenCase {
    @Test
    public void eachSmallWidgetShowsTheFirstItemAndTheCount() throws Exception {
        HomeSignedIn.home(server.baseUrl(), "small@demo.example.test");
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        int[] ids = shadowOf(manager).createWidgets(AssistantInboxWidgetSmall.class, R.layout.assistant_inbox_widget_small, 2);
        for (int id : ids) {
            View widget = shadowOf(manager).getViewFor(id);
            // Tries up to 100 times with 50 ms sleeps, about five seconds in all. The view is
            // fetched again each round because a later update from the provider can replace it.
            for (int i = 0; i < 100 && ((TextView) widget.findViewById(R.id.widget_info)).getText().length() == 0; i++) {
                Thread.sleep(50);
                Screens.idle();
                widget = shadowOf(manager).getViewFor(id);
            }
            // Both checks run for every id, so a widget that stays empty after the wait fails here
            // rather than being passed over.
            assertEquals("Welcome aboard", ((TextView) widget.findViewById(R.id.widget_title)).getText().toString());
            assertEquals("+1 more", ((TextView) widget.findViewById(R.id.widget_info)).getText().toString());
        }
    }
}
