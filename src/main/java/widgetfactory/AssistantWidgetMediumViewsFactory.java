/*
 * Gives the medium inbox widget the same rows, fetch and click extras as the large one; it changes
 * only the row layout, the size label and the provider class.
 */
package widgetfactory;

import android.content.Context;
import android.content.Intent;

import com.weldatra.advodroid.assistantWidget.inbox.AssistantInboxWidgetMedium;
import com.weldatra.dig.android.googleplay.R;

/**
 * The rows of the medium inbox widget: the same items in a smaller row.
 */
public class AssistantWidgetMediumViewsFactory extends AssistantWidgetViewsFactory {

    public AssistantWidgetMediumViewsFactory(Context context, Intent intent) {
        super(context, intent);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.assistant_widget_item_medium;
    }

    /**
     * The label is sent with each row's click as its size extra.
     */
    @Override
    protected String getSizeLabel() {
        return "medium";
    }

    /**
     * This class gets the update broadcast that follows each fetch, so the medium widgets'
     * empty-state text follows their own fetches.
     */
    @Override
    protected Class<?> getProviderClass() {
        return AssistantInboxWidgetMedium.class;
    }
}
