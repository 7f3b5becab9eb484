package screens;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsAdapter;
import android.widget.RemoteViewsService.RemoteViewsFactory;
import android.widget.TextView;

import com.weldatra.advodroid.assistantWidget.inbox.AssistantInboxWidget;
import com.weldatra.advodroid.assistantWidget.inbox.AssistantWidgetService;
import com.weldatra.advodroid.deeplinking.DeeplinkHandler;
import com.weldatra.dig.android.googleplay.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

/**
 * The inbox widget placed by a signed-in member: the list service its provider names fetches the
 * member's inbox and shows a row for each item; a tap on a row opens the item's details.
 */
public class AssistantWidgetInboxTest extends ScreenCase {
    @Test
    public void theWidgetListsTheInboxAndATapOpensTheItem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeSignedIn.home(server.baseUrl(), "widget@demo.example.test");
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int id = shadowOf(manager).createWidget(AssistantInboxWidget.class, R.layout.assistant_inbox_widget);

        // The home screen's host shows what the provider posted; its list binds the service the provider names.
        AppWidgetHostView host = new AppWidgetHostView(app);
        host.setAppWidget(id, null);
        Map<Integer, Object> widgets = ReflectionHelpers.getField(shadowOf(manager), "widgetInfos");
        RemoteViews posted = ReflectionHelpers.getField(widgets.get(id), "lastRemoteViews");
        ListView list = posted.apply(app, host).findViewById(R.id.widget_list);
        Intent serviceIntent = ((RemoteViewsAdapter) ReflectionHelpers.getField(list, "mRemoteAdapter")).getRemoteViewsServiceIntent();

        // As the host does once bound: the factory is created, then asked for its data on a binder thread.
        RemoteViewsFactory rows = Robolectric.setupService(AssistantWidgetService.class).onGetViewFactory(serviceIntent);
        rows.onCreate();
        Thread binder = new Thread(rows::onDataSetChanged);
        binder.start();
        while (binder.isAlive()) {
            Thread.sleep(50);
            Screens.idle();
        }
        assertTrue(server.answered().toString(), server.answered().toString().contains("/programs/1/assistant/inbox 200"));
        assertEquals(2, rows.getCount());
        RemoteViews first = rows.getViewAt(0);
        first.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);    // as the service marks the rows it hands over
        FrameLayout row = new FrameLayout(app);
        row.addView(first.apply(app, row));
        assertEquals("Welcome aboard", ((TextView) row.findViewById(R.id.widget_item_text)).getText().toString());
        assertEquals("Lunch choice", ((TextView) rows.getViewAt(1).apply(app, row)).getText().toString());

        // The host holds each row in a frame inside the list, and a tap reaches the list as an item click.
        ReflectionHelpers.callInstanceMethod(ViewGroup.class, list, "addViewInLayout", from(View.class, row),
                from(int.class, 0), from(ViewGroup.LayoutParams.class, new AbsListView.LayoutParams(-1, -2)));
        list.performItemClick(row, 0, 0);
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(DeeplinkHandler.class.getName(), tap.getComponent().getClassName());
        DeeplinkHandler handler = Screens.launch(DeeplinkHandler.class, tap);
        Intent opened = Screens.nextStarted(handler, 5000);
        assertEquals("sc://todos/m1", String.valueOf(opened.getData()));
        // the phone hands the sc:// link the row launched to the screen the manifest names for it
        ResolveInfo handling = app.getPackageManager().resolveActivity(opened, PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull("no screen takes " + opened.getData(), handling);
        Activity linkHandler = Screens.launch(Class.forName(handling.activityInfo.name).asSubclass(Activity.class), opened);
        Intent details = Screens.nextStarted(linkHandler, 5000);
        Activity item = Screens.launch(com.weldatra.advodroid.assistant.AssistantContentActivity.class, details);
        HomeSignedIn.settle();
        assertTrue(Screens.visibleTexts(item).toString(), Screens.visibleTexts(item).contains("Finish your profile."));
    }
}
