/*
 * Renders the large inbox home-screen widget and serves as the base for the medium size. Each
 * update builds fresh RemoteViews, binds the scrolling list to AssistantWidgetService, sets the
 * program name, empty-state text and icon, attaches click intents, then pushes the views to
 * AppWidgetManager. Two custom broadcasts drive it: ACTION_UPDATE only asks the list to reload its
 * rows, while ACTION_UPDATE_UI rebuilds the whole widget and may carry status extras that pick the
 * empty-state message. The injected repository supplies the name and icon URL.
 */
package com.weldatra.advodroid.assistantWidget.inbox

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.RemoteViews
import app.cache.ProgramRepository
import app.injection.ProgramStatePreferences
import flags.FlagsProviderStore
import com.bumptech.glide.Glide
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.activity.LauncherActivity
import com.weldatra.advodroid.deeplinking.DeeplinkHandler
import com.weldatra.advodroid.util.ui.UIUtil
import com.weldatra.dig.android.googleplay.R
import app.analytics.AnalyticsTracker
import javax.inject.Inject
import routing.DeepLinkRequestFactory
import target.AppWidgetImageTarget
import util.StringUtils

open class AssistantInboxWidget : AppWidgetProvider() {

    companion object {
        const val EXTRA_ITEM_SIZE = "com.weldatra.dig.android.googleplay.AssistantInboxWidget.list.item.size.extra"
        const val ACTION_UPDATE = "com.weldatra.dig.android.googleplay.AssistantInboxWidget.action.update"
        const val ACTION_UPDATE_UI = "com.weldatra.dig.android.googleplay.AssistantInboxWidget.action.update.ui"
        const val ACTION_LIST_ITEM_CLICK = "com.weldatra.dig.android.googleplay.AssistantInboxWidget.action.list.item.click"

        /**
         * Chooses the dark or light layout from the UI mode at call time, and every update calls
         * it, so a theme change shows on the next update.
         */
        fun createViews(context: Context): RemoteViews {
            val layout = if (UIUtil.isDarkMode(context)) {
                R.layout.assistant_inbox_widget_dark
            } else {
                R.layout.assistant_inbox_widget
            }
            val views = RemoteViews(context.packageName, layout)
            return views
        }
    }

    @Inject
    lateinit var mProgramDataCacheManager: ProgramRepository

    /**
     * Injection runs in the constructor, so the repository is set before any broadcast callback on
     * this instance reads it.
     */
    init {
        WeldaTraApplication.entryPointFromApp().injectAssistantInboxWidget(this)
    }

    /**
     * Only tells the host that the list data changed, so the collection's factory reloads its rows
     * while the header, icon and click intents stay as they are.
     */
    fun refreshWidgetList(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        appWidgetManager.notifyAppWidgetViewDataChanged(
            appWidgetId,
            R.id.widget_list
        )
    }

    fun updateWidgets(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
        intent: Intent
    ) {
        appWidgetIds.forEach { updateAppWidget(context, appWidgetManager, it, intent) }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    /**
     * intent is null on a plain system update; then the empty-state text keeps the layout's
     * default unless no program is selected.
     */
    fun updateAppWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        intent: Intent? = null
    ) {
        val views = createViews(context)
        val serviceIntent = Intent(context, AssistantWidgetService::class.java).apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        }
        // Intent equality ignores extras, so the service intent gets a data URI built from itself,
        // which includes the widget id extra; without it every widget instance would be matched to
        // the same list factory.
        serviceIntent.data = Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME))
        views.setRemoteAdapter(R.id.widget_list, serviceIntent)

        views.setTextViewText(
            R.id.widget_program_name,
            mProgramDataCacheManager.getName()
        )
        views.setEmptyView(R.id.widget_list, R.id.widget_list_empty)
        // Later checks win: the error text, then the empty text when widget_data_available is
        // true, and the not-logged-in text overrides both whenever no current program id is
        // stored, even if the intent reports an error.
        if (intent != null && intent.getBooleanExtra("widget_is_error", false)) {
            views.setTextViewText(
                R.id.inbox_empty_state_text,
                context.getString(R.string.login_error_screen)
            )
        } else if (intent != null && intent.getBooleanExtra("widget_data_available", false)) {
            views.setTextViewText(
                R.id.inbox_empty_state_text,
                context.getString(R.string.widget_empty_text)
            )
        }
        if (StringUtils.isEmpty(ProgramStatePreferences.getCurrentProgramId())) {
            views.setTextViewText(
                R.id.inbox_empty_state_text,
                context.getString(R.string.widget_not_logged_in_text)
            )
        }
        val target = AppWidgetImageTarget(
            context,
            R.id.widget_icon,
            views,
            appWidgetId
        )
        // Glide loads asynchronously and hands the bitmap to a target built with these views and
        // this widget id; a missing URL falls back to the launcher icon.
        if (StringUtils.isNotEmpty(mProgramDataCacheManager.iconImageUrl)) {
            Glide.with(context)
                .asBitmap()
                .load(mProgramDataCacheManager.iconImageUrl)
                .into(target)
        } else {
            Glide.with(context)
                .asBitmap()
                .load(R.drawable.ic_launcher)
                .into(target)
        }

        val clickIntentTemplate = Intent(
            context,
            DeeplinkHandler::class.java
        ).apply {
            action = ACTION_LIST_ITEM_CLICK
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        serviceIntent.data = Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME))
        // FlagsProviderStore may add extra PendingIntent flags, and a null result adds none. With
        // request code 0 for every widget, PendingIntents whose intents compare equal are shared,
        // and FLAG_UPDATE_CURRENT replaces their extras with the latest ones.
        val clickPendingIntentTemplate = PendingIntent.getActivity(
            context,
            0,
            clickIntentTemplate,
            PendingIntent.FLAG_UPDATE_CURRENT or (FlagsProviderStore.getFlags()?.toInt() ?: 0)
        )
        views.setPendingIntentTemplate(R.id.widget_list, clickPendingIntentTemplate)
        // With a current program id a tap on the widget opens the assistant deep link; without one
        // it opens the launcher activity.
        val launchIntent =
            if (StringUtils.isNotEmpty(ProgramStatePreferences.getCurrentProgramId())
            ) DeeplinkHandler.createIntent(
                context,
                Uri.parse(DeepLinkRequestFactory.getSCLinkAssistant())
            ) else LauncherActivity.createIntent(context)
        launchIntent
            .apply {
                action = ACTION_LIST_ITEM_CLICK
                // CLEAR_TASK only takes effect together with NEW_TASK, added just below, so the
                // tap starts from a fresh task.
                addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or (FlagsProviderStore.getFlags()?.toInt() ?: 0)
                )
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val extras = Bundle()
                extras.putString(
                    EXTRA_ITEM_SIZE,
                    getSizeLabel()
                )
                putExtras(extras)
            }
        val launchPendingIntent = PendingIntent.getActivity(
            context,
            0,
            launchIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or (FlagsProviderStore.getFlags()?.toInt() ?: 0)
        )
        views.setOnClickPendingIntent(R.id.widget_root, launchPendingIntent)
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        // onDeleted runs on each removal broadcast, whereas onEnabled fires only when the first
        // instance of this provider is added.
        AnalyticsTracker.trackWidgetEvent(getSizeLabel(), "ADV:Widget:uninstall")
        super.onDeleted(context, appWidgetIds)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        AnalyticsTracker.trackWidgetEvent(getSizeLabel(), "ADV:Widget:install")
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            // The ComponentName names this class explicitly, so in a subclass this branch would
            // still find the large widget ids; AssistantInboxWidgetMedium repeats it with its own
            // class.
            ACTION_UPDATE -> {
                val thisWidget = ComponentName(context, AssistantInboxWidget::class.java)
                AppWidgetManager.getInstance(context).getAppWidgetIds(thisWidget)
                    .forEach {
                        refreshWidgetList(
                            context,
                            AppWidgetManager.getInstance(context),
                            it
                        )
                    }
            }
            ACTION_LIST_ITEM_CLICK -> {
                // Item clicks are consumed without further handling
            }
            ACTION_UPDATE_UI -> {
                // A missing or empty id array falls back to every placed instance of this
                // provider.
                var appWidgetIds = intent.extras?.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS)
                    ?: intArrayOf()
                if (appWidgetIds.isEmpty()) {
                    val thisWidget = ComponentName(context, AssistantInboxWidget::class.java)
                    appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(
                        thisWidget
                    )
                }
                updateWidgets(
                    context,
                    AppWidgetManager.getInstance(context),
                    appWidgetIds,
                    intent
                )
            }
            else -> {
                // Other actions, including the system update, enable and delete broadcasts, go to
                // AppWidgetProvider, which dispatches them to onUpdate, onEnabled and onDeleted.
                super.onReceive(context, intent)
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        appWidgetIds.forEach { updateAppWidget(context, appWidgetManager, it) }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    /**
     * Feeds the analytics size and EXTRA_ITEM_SIZE; subclasses override it.
     */
    open fun getSizeLabel(): String = "Large"
}
