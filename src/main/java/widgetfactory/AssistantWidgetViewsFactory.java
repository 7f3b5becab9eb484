package widgetfactory;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.google.gson.Gson;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.assistant.AssistantInboxItem;
import com.weldatra.advodroid.assistantWidget.inbox.AssistantInboxWidget;
import com.weldatra.advodroid.assistantWidget.inbox.AssistantWidgetService;
import com.weldatra.advodroid.api.model.assistant.AssistantListResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel;
import com.weldatra.dig.android.googleplay.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import api.ApiError;
import api.ApiErrorCallback;
import api2.AssistantService;

/**
 * The rows of the assistant inbox widget: the inbox's items, fetched from the assistant each
 * time the widget's list is refreshed, one text row each. Tapping a row fills in the item (as
 * JSON), its position and the widget's size for the widget's click template. After each fetch
 * the widget's provider is told whether it brought data or failed, for its empty-state text.
 */
public class AssistantWidgetViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    static final String EXTRA_ITEM = "com.weldatra.dig.android.googleplay.AssistantInboxWidget.list.item.extra";
    static final String EXTRA_POSITION = "com.weldatra.dig.android.googleplay.AssistantInboxWidget.list.item.position.extra";
    static final String EXTRA_SIZE = "com.weldatra.dig.android.googleplay.AssistantInboxWidget.list.item.size.extra";
    private static final long FETCH_TIMEOUT_SECONDS = 20;

    @Inject
    public AssistantService assistantService;

    protected final Context context;
    protected final Intent intent;
    private List<AssistantInboxItem> items = Collections.emptyList();

    public AssistantWidgetViewsFactory(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    /** The layout of one row. */
    protected int getItemLayout() {
        return R.layout.assistant_widget_item;
    }

    /** The widget's size, as analytics and the opened screen name it. */
    protected String getSizeLabel() {
        return "large";
    }

    /** The provider of the widgets these rows belong to. */
    protected Class<?> getProviderClass() {
        return AssistantInboxWidget.class;
    }

    @Override
    public void onCreate() {
        WeldaTraApplication.entryPointFromApp().inject(this);
    }

    /** Fetches the inbox; runs on the widget's binder thread, so it waits for the answer. */
    @Override
    public void onDataSetChanged() {
        final List<AssistantInboxItem> fetched = new ArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);
        final boolean[] failed = {false};
        assistantService.getInbox(response -> {
            addItems(response, fetched);
            done.countDown();
        }, new ApiErrorCallback() {
            @Override
            public void onError(ApiError error) {
                failed[0] = true;
                done.countDown();
            }
        });
        try {
            if (done.await(FETCH_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                items = fetched;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        AssistantWidgetService.Companion.sendWidgetBroadcast(context, getProviderClass(),
                AssistantInboxWidget.ACTION_UPDATE_UI,
                new int[] {intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)},
                !failed[0], failed[0]);
    }

    private static void addItems(AssistantListResponse response, List<AssistantInboxItem> into) {
        if (response == null || response.data == null || response.data.isEmpty()) {
            return;
        }
        AssistantMessageApiModel message = response.data.get(0);
        if (message.subject != null && message.subject.inboxItems != null) {
            into.addAll(message.subject.inboxItems);
        }
    }

    @Override
    public void onDestroy() {
        items = Collections.emptyList();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        AssistantInboxItem item = items.get(position);
        RemoteViews row = new RemoteViews(context.getPackageName(), getItemLayout());
        row.setTextViewText(R.id.widget_item_text, item.inboxItemText);
        Intent fillIn = new Intent();
        fillIn.putExtra(EXTRA_ITEM, new Gson().toJson(item));
        fillIn.putExtra(EXTRA_POSITION, position);
        fillIn.putExtra(EXTRA_SIZE, getSizeLabel());
        row.setOnClickFillInIntent(R.id.widget_item_text, fillIn);
        return row;
    }

    @Override
    public RemoteViews getLoadingView() {
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
}
