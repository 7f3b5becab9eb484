/*
 * Gives code that Hilt does not construct itself a way into the application-wide singleton graph.
 * Two methods hand out bindings directly; every other abstract method takes an already-built
 * object and fills its injected members from that graph. A second layer of inject overloads
 * forwards to those methods, so callers can write inject(this) and let the argument's compile-time
 * type choose the target. An object must be passed to its method before anything reads its
 * injected members, and only objects whose type, or a supertype of it, appears here can be filled
 * this way.
 */
package injection

import app.analytics.AnalyticsTracker
import app.assistant.search.MessageProcessor
import app.assistant3.AssistantUserActionsHandler
import app.authentication.AuthSessionHelper
import app.config.di.ConfigurationReader
import app.feed.actions.AssistantActionHandler
import app.feed.actions.AssistantDataSourceFactory
import app.feed.actions.AssistantPageListDataSource
import app.feed.actions.AssistantResourcesPageKeyedDataSource
import app.feed.actions.AssistantServicesPageKeyedDataSource
import app.feed.actions.TodoBoundaryCallback
import app.feed.card.QuestionCard
import app.feed.click.BaseArticleCardClickHandler as FeedCardClickHandler
import app.job.FetchFeedItemJob
import app.jobs.useraction.AssistantActionJob
import app.jobs.useraction.BookmarkContentJob
import app.jobs.useraction.ContentViewedJob
import app.jobs.useraction.FollowChannelJob
import app.jobs.useraction.ImageSubmitJob
import app.jobs.useraction.ImageUploadJob
import app.jobs.useraction.LikeContentJob
import app.job.logout.LogoutJob
import app.jobs.useraction.PostShareJob
import app.jobs.useraction.ResetUnviewedCounterJob
import app.jobs.useraction.SubmitAnswerJob
import app.jobs.useraction.SubmitContentJob
import app.jobs.useraction.UpdateContentJob
import app.jobs.useraction.UpdateProgramMemberShipJob as UpdateProgramMembershipJob
import app.jobs.useraction.UploadProfileImageJob
import app.jobs.useraction.UploadVideoJob
import app.media.ContentPickerManager as ContentPicker
import notification.PushNotifier
import app.orgchart.ProfilePagingSource
import app.settings.SCPreferencesFragment as PreferencesFragment
import cards.CardDismissHandler
import cards.PollCardHandler
import comments.CommentsRepository
import com.weldatra.advodroid.activity.FeedWebViewActivity
import com.weldatra.advodroid.activityfeed.ui.FeedItemActions
import com.weldatra.advodroid.assistantWidget.inbox.AssistantInboxWidget
import com.weldatra.advodroid.assistantWidget.inbox.AssistantInboxWidgetSmall
import com.weldatra.advodroid.bottomnav.BottomNavigationManager
import com.weldatra.advodroid.customtabs.CustomTabBroadcastReceiver
import com.weldatra.advodroid.events.handlers.ProfileEventsHandler
import com.weldatra.advodroid.events.handlers.SnackBarEventsHandler
import com.weldatra.advodroid.events.handlers.SwitchProgramEventHandler
import com.weldatra.advodroid.login.authorization.authorizationManager.baseManager.BaseAuthorizationManager
import com.weldatra.advodroid.submitcontent.handler.BaseSubmissionHandler
import com.weldatra.advodroid.upgrade.migrations.Migration0_40500
import com.weldatra.advodroid.util.DeviceToken
import com.weldatra.advodroid.util.helpers.ProgramDataHelper
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import com.weldatra.advodroid.deeplinking.DeeplinkHandler as DeepLinkHandler
import feed2.FeedCardModel
import feed2.WelcomeVideoCardDataModel
import search.SearchRepository
import share.ShareHelper
import com.weldatra.advodroid.assistantredux.AssistantDataFetcherHelper as SyncManager
import video.VideoPlayerController

/**
 * Hilt generates the implementation of this interface inside the singleton component; callers
 * obtain it from the application's component, for example through
 * EntryPointAccessors.fromApplication, and anything scoped to that component is shared for the
 * life of the application process.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppEntryPoint {

    /**
     * Returns the AdminService binding from the singleton graph; whether each call yields a fresh
     * or a shared instance depends on how that binding is scoped, which this interface does not
     * decide.
     */
    fun adminService(): api2.AdminService

    /**
     * Same as adminService, for the ContentApi binding.
     */
    fun contentApi(): api2.ContentApi

    fun injectProfileEventsHandler(profileEventsHandler: ProfileEventsHandler)

    fun injectSwitchProgramHandler(switchProgramEventHandler: SwitchProgramEventHandler)

    fun injectBottomNavigation(bottomNavigationManager: BottomNavigationManager)

    fun injectProgramDataHelper(programDataHelper: ProgramDataHelper)

    fun injectCustomTabReceiver(customTabBroadcastReceiver: CustomTabBroadcastReceiver)

    fun injectSnackBarHandler(snackBarEventsHandler: SnackBarEventsHandler)

    fun injectAuthorizationManager(baseAuthorizationManager: BaseAuthorizationManager)

    fun injectSubmissionHandler(baseSubmissionHandler: BaseSubmissionHandler)

    /**
     * An activity passed here is filled from the singleton graph only, so bindings scoped to
     * activities are not available to it.
     */
    fun injectFeedWebViewActivity(feedWebViewActivity: FeedWebViewActivity)

    fun injectMigration(migration: Migration0_40500)

    /**
     * DeepLinkHandler is the import alias for the deeplinking package's DeeplinkHandler, so that
     * class is the parameter type.
     */
    fun injectDeepLinkHandler(deepLinkHandler: DeepLinkHandler)
    fun injectUpdateContentJob(updateContentJob: UpdateContentJob)
    fun injectAssistantDataSourceFactory(assistantDataSourceFactory: AssistantDataSourceFactory)
    fun injectVideoPlayerController(videoPlayerController: VideoPlayerController)
    fun injectFeedItemActions(feedItemActions: FeedItemActions)
    fun injectFeedCardModel(feedCardModel: FeedCardModel)
    /**
     * FeedCardClickHandler is an alias of BaseArticleCardClickHandler, so this method and its
     * overload take that base class and fill only its members and those of its supertypes, not
     * members added by subclasses.
     */
    fun injectFeedCardClickHandler(feedCardClickHandler: FeedCardClickHandler)
    fun injectWelcomeVideoCardDataModel(welcomeVideoCardDataModel: WelcomeVideoCardDataModel)
    fun injectProfilePagingSource(profilePagingSource: ProfilePagingSource)
    fun injectBookmarkContentJob(bookmarkContentJob: BookmarkContentJob)
    fun injectPollCardHandler(pollCardHandler: PollCardHandler)
    fun injectAuthSessionHelper(authSessionHelper: AuthSessionHelper)
    fun injectAssistantUserActionsHandler(assistantUserActionsHandler: AssistantUserActionsHandler)
    fun injectAssistantActionJob(assistantActionJob: AssistantActionJob)
    fun injectContentViewedJob(contentViewedJob: ContentViewedJob)
    /**
     * Each paged data source gets its own method because members injection is resolved per
     * declared type; both name their parameter dataSource, and only the type tells them apart.
     */
    fun injectAssistantResourcesPageKeyedDataSource(dataSource: AssistantResourcesPageKeyedDataSource)
    fun injectAssistantServicesPageKeyedDataSource(dataSource: AssistantServicesPageKeyedDataSource)
    /**
     * ContentPicker is the import alias for ContentPickerManager.
     */
    fun injectContentPicker(contentPicker: ContentPicker)
    fun injectFollowChannelJob(followChannelJob: FollowChannelJob)
    fun injectQuestionCard(questionCard: QuestionCard)
    fun injectAssistantActionHandler(assistantActionHandler: AssistantActionHandler)
    fun injectCardDismissHandler(cardDismissHandler: CardDismissHandler)
    fun injectPushNotifier(pushNotifier: PushNotifier)

    /**
     * Widget objects are filled the same way; each must be passed in before it reads an injected
     * member.
     */
    fun injectAssistantInboxWidget(assistantInboxWidget: AssistantInboxWidget)
    fun injectAssistantInboxWidgetSmall(assistantInboxWidgetSmall: AssistantInboxWidgetSmall)
    /**
     * Referenced by fully qualified name because the widgetfactory package is not imported; the
     * matching overload does the same.
     */
    fun injectAssistantWidgetViewsFactory(factory: widgetfactory.AssistantWidgetViewsFactory)

    fun injectSearchRepository(searchRepository: SearchRepository)
    fun injectFetchFeedItemJob(fetchFeedItemJob: FetchFeedItemJob)
    fun injectDeviceToken(deviceToken: DeviceToken)
    fun injectPostShareJob(postShareJob: PostShareJob)
    fun injectResetUnviewedCounterJob(resetUnviewedCounterJob: ResetUnviewedCounterJob)
    fun injectSubmitAnswerJob(submitAnswerJob: SubmitAnswerJob)
    fun injectSubmitContentJob(submitContentJob: SubmitContentJob)
    fun injectUploadProfileImageJob(uploadProfileImageJob: UploadProfileImageJob)
    fun injectImageUploadJob(imageUploadJob: ImageUploadJob)
    fun injectUploadVideoJob(uploadVideoJob: UploadVideoJob)
    /**
     * UpdateProgramMembershipJob is the import alias for UpdateProgramMemberShipJob.
     */
    fun injectUpdateProgramMembershipJob(updateProgramMembershipJob: UpdateProgramMembershipJob)
    fun injectTodoBoundaryCallback(todoBoundaryCallback: TodoBoundaryCallback)
    /**
     * SyncManager is the import alias for AssistantDataFetcherHelper.
     */
    fun injectSyncManager(syncManager: SyncManager)
    fun injectLikeContentJob(likeContentJob: LikeContentJob)
    fun injectAnalyticsTracker(analyticsTracker: AnalyticsTracker)
    fun injectAssistantPageListDataSource(assistantPageListDataSource: AssistantPageListDataSource)
    /**
     * PreferencesFragment is the import alias for SCPreferencesFragment.
     */
    fun injectPreferencesFragment(preferencesFragment: PreferencesFragment)
    fun injectConfigurationReader(configurationReader: ConfigurationReader)
    fun injectMessageProcessor(messageProcessor: MessageProcessor)
    fun injectCommentsRepository(commentsRepository: CommentsRepository)
    fun injectImageSubmitJob(imageSubmitJob: ImageSubmitJob)
    fun injectLogoutJob(logoutJob: LogoutJob)
    fun injectShareHelper(shareHelper: ShareHelper)
    /**
     * These last two are referenced by full name and have no inject overload of their own, so they
     * are reached through their injectAcknowledgeJob and injectEventJob names.
     */
    fun injectAcknowledgeJob(acknowledgeJob: jobs.AcknowledgeJob)
    fun injectEventJob(eventJob: useraction.EventJob)

    /**
     * The same injections under the one name the callers use: the parameter type picks the
     * method.
     */
    fun inject(profileEventsHandler: ProfileEventsHandler) = injectProfileEventsHandler(profileEventsHandler)
    /**
     * Each overload has a body that only forwards to its injectX method. If an argument's static
     * type is a subtype of two unrelated parameter types here, the call is ambiguous and does not
     * compile; if it matches one, that method runs under the supertype rule above.
     */
    fun inject(switchProgramEventHandler: SwitchProgramEventHandler) = injectSwitchProgramHandler(switchProgramEventHandler)
    fun inject(bottomNavigationManager: BottomNavigationManager) = injectBottomNavigation(bottomNavigationManager)
    fun inject(programDataHelper: ProgramDataHelper) = injectProgramDataHelper(programDataHelper)
    fun inject(customTabBroadcastReceiver: CustomTabBroadcastReceiver) = injectCustomTabReceiver(customTabBroadcastReceiver)
    fun inject(snackBarEventsHandler: SnackBarEventsHandler) = injectSnackBarHandler(snackBarEventsHandler)
    /**
     * A subclass of BaseAuthorizationManager calling inject(this) resolves here, so only members
     * declared in BaseAuthorizationManager or its supertypes are set.
     */
    fun inject(baseAuthorizationManager: BaseAuthorizationManager) = injectAuthorizationManager(baseAuthorizationManager)
    /**
     * Likewise for subclasses of BaseSubmissionHandler.
     */
    fun inject(baseSubmissionHandler: BaseSubmissionHandler) = injectSubmissionHandler(baseSubmissionHandler)
    fun inject(feedWebViewActivity: FeedWebViewActivity) = injectFeedWebViewActivity(feedWebViewActivity)
    fun inject(migration: Migration0_40500) = injectMigration(migration)
    fun inject(deepLinkHandler: DeepLinkHandler) = injectDeepLinkHandler(deepLinkHandler)
    fun inject(updateContentJob: UpdateContentJob) = injectUpdateContentJob(updateContentJob)
    fun inject(assistantDataSourceFactory: AssistantDataSourceFactory) = injectAssistantDataSourceFactory(assistantDataSourceFactory)
    fun inject(videoPlayerController: VideoPlayerController) = injectVideoPlayerController(videoPlayerController)
    fun inject(feedItemActions: FeedItemActions) = injectFeedItemActions(feedItemActions)
    fun inject(feedCardModel: FeedCardModel) = injectFeedCardModel(feedCardModel)
    /**
     * Resolves for any subclass of BaseArticleCardClickHandler as well.
     */
    fun inject(feedCardClickHandler: FeedCardClickHandler) = injectFeedCardClickHandler(feedCardClickHandler)
    fun inject(welcomeVideoCardDataModel: WelcomeVideoCardDataModel) = injectWelcomeVideoCardDataModel(welcomeVideoCardDataModel)
    fun inject(profilePagingSource: ProfilePagingSource) = injectProfilePagingSource(profilePagingSource)
    fun inject(bookmarkContentJob: BookmarkContentJob) = injectBookmarkContentJob(bookmarkContentJob)
    fun inject(pollCardHandler: PollCardHandler) = injectPollCardHandler(pollCardHandler)
    fun inject(authSessionHelper: AuthSessionHelper) = injectAuthSessionHelper(authSessionHelper)
    fun inject(assistantUserActionsHandler: AssistantUserActionsHandler) = injectAssistantUserActionsHandler(assistantUserActionsHandler)
    fun inject(assistantActionJob: AssistantActionJob) = injectAssistantActionJob(assistantActionJob)
    fun inject(contentViewedJob: ContentViewedJob) = injectContentViewedJob(contentViewedJob)
    /**
     * The two data-source overloads differ only in parameter type, which is enough for Kotlin to
     * choose between them.
     */
    fun inject(dataSource: AssistantResourcesPageKeyedDataSource) = injectAssistantResourcesPageKeyedDataSource(dataSource)
    fun inject(dataSource: AssistantServicesPageKeyedDataSource) = injectAssistantServicesPageKeyedDataSource(dataSource)
    fun inject(contentPicker: ContentPicker) = injectContentPicker(contentPicker)
    fun inject(followChannelJob: FollowChannelJob) = injectFollowChannelJob(followChannelJob)
    fun inject(questionCard: QuestionCard) = injectQuestionCard(questionCard)
    fun inject(assistantActionHandler: AssistantActionHandler) = injectAssistantActionHandler(assistantActionHandler)
    fun inject(cardDismissHandler: CardDismissHandler) = injectCardDismissHandler(cardDismissHandler)
    fun inject(pushNotifier: PushNotifier) = injectPushNotifier(pushNotifier)
    fun inject(assistantInboxWidget: AssistantInboxWidget) = injectAssistantInboxWidget(assistantInboxWidget)
    fun inject(assistantInboxWidgetSmall: AssistantInboxWidgetSmall) = injectAssistantInboxWidgetSmall(assistantInboxWidgetSmall)
    /**
     * Uses the fully qualified widgetfactory type, matching injectAssistantWidgetViewsFactory.
     */
    fun inject(factory: widgetfactory.AssistantWidgetViewsFactory) = injectAssistantWidgetViewsFactory(factory)
    fun inject(searchRepository: SearchRepository) = injectSearchRepository(searchRepository)
    fun inject(fetchFeedItemJob: FetchFeedItemJob) = injectFetchFeedItemJob(fetchFeedItemJob)
    fun inject(deviceToken: DeviceToken) = injectDeviceToken(deviceToken)
    fun inject(postShareJob: PostShareJob) = injectPostShareJob(postShareJob)
    fun inject(resetUnviewedCounterJob: ResetUnviewedCounterJob) = injectResetUnviewedCounterJob(resetUnviewedCounterJob)
    fun inject(submitAnswerJob: SubmitAnswerJob) = injectSubmitAnswerJob(submitAnswerJob)
    fun inject(submitContentJob: SubmitContentJob) = injectSubmitContentJob(submitContentJob)
    fun inject(uploadProfileImageJob: UploadProfileImageJob) = injectUploadProfileImageJob(uploadProfileImageJob)
    fun inject(imageUploadJob: ImageUploadJob) = injectImageUploadJob(imageUploadJob)
    fun inject(uploadVideoJob: UploadVideoJob) = injectUploadVideoJob(uploadVideoJob)
    fun inject(updateProgramMembershipJob: UpdateProgramMembershipJob) = injectUpdateProgramMembershipJob(updateProgramMembershipJob)
    fun inject(todoBoundaryCallback: TodoBoundaryCallback) = injectTodoBoundaryCallback(todoBoundaryCallback)
    /**
     * Takes the SyncManager alias, so callers pass an AssistantDataFetcherHelper.
     */
    fun inject(syncManager: SyncManager) = injectSyncManager(syncManager)
    fun inject(likeContentJob: LikeContentJob) = injectLikeContentJob(likeContentJob)
    fun inject(analyticsTracker: AnalyticsTracker) = injectAnalyticsTracker(analyticsTracker)
    fun inject(assistantPageListDataSource: AssistantPageListDataSource) = injectAssistantPageListDataSource(assistantPageListDataSource)
    fun inject(preferencesFragment: PreferencesFragment) = injectPreferencesFragment(preferencesFragment)
    fun inject(configurationReader: ConfigurationReader) = injectConfigurationReader(configurationReader)
    fun inject(messageProcessor: MessageProcessor) = injectMessageProcessor(messageProcessor)
    fun inject(commentsRepository: CommentsRepository) = injectCommentsRepository(commentsRepository)
    fun inject(imageSubmitJob: ImageSubmitJob) = injectImageSubmitJob(imageSubmitJob)
    fun inject(logoutJob: LogoutJob) = injectLogoutJob(logoutJob)
    /**
     * ShareHelper is the last type with an overload.
     */
    fun inject(shareHelper: ShareHelper) = injectShareHelper(shareHelper)
}
