/*
 * Renders the small inbox widget, which shows only the first inbox item and a count of the rest
 * instead of a scrolling list. It is a separate provider, not a subclass, but reuses the large
 * widget's action and extra constants. Each update builds views with a launch intent, program name
 * and icon, then either shows the not-logged-in state at once or fetches the inbox through the
 * injected assistant repository and pushes the views from the subscription callbacks.
 * Subscriptions are collected in one CompositeDisposable that onUpdate clears before starting new
 * ones.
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
import android.view.View
import android.widget.RemoteViews
import app.cache.ProgramRepository
import app.injection.ProgramStatePreferences
import assistant.AssistantRepository
import flags.FlagsProviderStore
import com.bumptech.glide.Glide
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.activity.LauncherActivity
import com.weldatra.advodroid.deeplinking.DeeplinkHandler
import com.weldatra.advodroid.util.ui.UIUtil
import com.weldatra.dig.android.googleplay.R
import app.analytics.AnalyticsTracker
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import routing.DeepLinkRequestFactory
import target.AppWidgetImageTarget
import util.StringUtils

class AssistantInboxWidgetSmall : AppWidgetProvider() {

    companion object {
        fun createViews(context: Context): RemoteViews {
            val layout = if (UIUtil.isDarkMode(context)) {
                R.layout.assistant_inbox_widget_small_dark
            } else {
                R.layout.assistant_inbox_widget_small
            }
            val views = RemoteViews(context.packageName, layout)
            return views
        }
    }

    @Inject
    lateinit var mAssistantRepository: AssistantRepository

    @Inject
    lateinit var mProgramDataCacheManager: ProgramRepository

    private val disposables = CompositeDisposable()

    init {
        WeldaTraApplication.entryPointFromApp().injectAssistantInboxWidgetSmall(this)
    }

    /**
     * Each state method writes the title, the info and the error view's visibility, so no text
     * from a previous state is left showing.
     */
    fun showEmptyState(remoteViews: RemoteViews, context: Context) {
        remoteViews.setTextViewText(R.id.widget_title, "")
        remoteViews.setTextViewText(R.id.widget_info, context.getString(R.string.widget_empty_text))
        remoteViews.setViewVisibility(R.id.widget_error, View.GONE)
    }

    fun showLoginError(remoteViews: RemoteViews, context: Context) {
        remoteViews.setTextViewText(R.id.widget_title, "")
        remoteViews.setTextViewText(R.id.widget_info, "")
        remoteViews.setViewVisibility(R.id.widget_error, View.VISIBLE)
        remoteViews.setTextViewText(R.id.widget_error, context.getString(R.string.login_error_screen))
    }

    fun showNotLoggedIn(remoteViews: RemoteViews, context: Context) {
        remoteViews.setTextViewText(R.id.widget_title, "")
        remoteViews.setTextViewText(R.id.widget_info, "")
        remoteViews.setViewVisibility(R.id.widget_error, View.VISIBLE)
        remoteViews.setTextViewText(R.id.widget_error, context.getString(R.string.widget_not_logged_in_text))
    }

    fun updateWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        // With a current program id a tap opens the assistant deep link, otherwise the launcher
        // activity; the size extra is fixed to "Small" because this class has no getSizeLabel.
        val launchIntent = if (StringUtils.isNotEmpty(ProgramStatePreferences.getCurrentProgramId())
        ) DeeplinkHandler.createIntent(
                context,
                Uri.parse(DeepLinkRequestFactory.getSCLinkAssistant())
            ) else LauncherActivity.createIntent(context)
        launchIntent
            .apply {
                // MULTIPLE_TASK with NEW_TASK makes each tap start a new task; the store's extra
                // flags add nothing when it returns null.
                addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                            (FlagsProviderStore.getFlags()?.toInt() ?: 0)
                )
                action = AssistantInboxWidget.ACTION_LIST_ITEM_CLICK
                val extras = Bundle()
                extras.putString(
                    AssistantInboxWidget.EXTRA_ITEM_SIZE,
                    "Small"
                )
                putExtras(extras)
            }
        val launchPendingIntent = PendingIntent.getActivity(
            context,
            0,
            launchIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or (FlagsProviderStore.getFlags()?.toInt() ?: 0)
        )
        // The click intent, name and icon are set before the state branch, so both the immediate
        // push and the later callback pushes carry them.
        val views = createViews(context)
        views.setOnClickPendingIntent(R.id.widget_root, launchPendingIntent)
        views.setTextViewText(
            R.id.widget_program_name,
            mProgramDataCacheManager.getName()
        )
        val target = AppWidgetImageTarget(
            context,
            R.id.widget_icon,
            views,
            appWidgetId
        )
        // Glide loads asynchronously into a target bound to these views and this id; a missing URL
        // falls back to the launcher icon.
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
        if (StringUtils.isEmpty(ProgramStatePreferences.getCurrentProgramId())) {
            showNotLoggedIn(views, context)
            // Without a program no fetch is made and the views are pushed right away.
            appWidgetManager.updateAppWidget(appWidgetId, views)
        } else {
            // retry(2) resubscribes up to two more times after an error, so three failed attempts
            // in total reach the error handler, which shows the login error text.
            disposables.add(
                mAssistantRepository.fetchInbox()
                    .retry(2L)
                    .subscribe(
            { response ->
                if (response?.data != null &&
                    response.data.size > 0
                ) {
                    // Only the first task's inbox items are read. For example, four items show
                    // item 0's text as the title and more_string formatted with 3; one item leaves
                    // the info empty; zero items show the empty state.
                    val task = response.data[0]
                    // When data is null or empty, or the first task has no inbox items, nothing is
                    // pushed and no load event is tracked, so the widget keeps what it showed
                    // before.
                    if (task?.subject?.inboxItems != null) {
                        val listSize = task.subject!!.inboxItems.size
                        if (listSize > 0) {
                            views.setTextViewText(
                                R.id.widget_title,
                                task.subject!!.inboxItems[0].inboxItemText
                            )
                            if (listSize > 1) {
                                views.setTextViewText(
                                    R.id.widget_info,
                                    context.getString(R.string.more_string, listSize - 1)
                                )
                            } else {
                                views.setTextViewText(
                                    R.id.widget_info,
                                    ""
                                )
                            }
                            views.setViewVisibility(R.id.widget_error, View.GONE)
                        } else {
                            showEmptyState(views, context)
                        }
                        appWidgetManager.updateAppWidget(appWidgetId, views)
                        AnalyticsTracker.trackWidgetEvent(
                            "Small",
                            "ADV:Widget:load"
                        )
                    }
                }
            },
            {
                showLoginError(views, context)
                appWidgetManager.updateAppWidget(appWidgetId, views)
            }
        )
            )
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        AnalyticsTracker.trackWidgetEvent("Small", "ADV:Widget:uninstall")
        super.onDeleted(context, appWidgetIds)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        AnalyticsTracker.trackWidgetEvent("Small", "ADV:Widget:install")
    }

    override fun onReceive(context: Context, intent: Intent?) {
        WeldaTraApplication.entryPointFromApp().injectAssistantInboxWidgetSmall(this)
        // Unlike the large widget, ACTION_UPDATE here reruns the full update, including a new
        // fetch, for every small instance; a null intent goes to AppWidgetProvider.
        if (AssistantInboxWidget.ACTION_UPDATE == intent?.action) {
            val thisWidget = ComponentName(context, AssistantInboxWidgetSmall::class.java)
            val widgetIds =
                AppWidgetManager.getInstance(context).getAppWidgetIds(thisWidget)
            onUpdate(context, AppWidgetManager.getInstance(context), widgetIds)
        } else {
            super.onReceive(context, intent)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Cleared once per update, so each widget id keeps its own inbox subscription.
        disposables.clear()
        appWidgetIds.forEach { updateWidget(context, appWidgetManager, it) }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }
}
