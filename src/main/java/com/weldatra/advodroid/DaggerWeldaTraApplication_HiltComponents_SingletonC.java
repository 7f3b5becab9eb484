/*
 * Builds the app's object graph and hands its parts to objects created elsewhere: activities,
 * fragments, dialogs, jobs, widgets and helpers. The builder gathers four modules, the constructor
 * stores them, and initialize() wraps one SwitchingProvider per singleton in DoubleCheck, so
 * nothing is created until a provider's first get(). That get() runs a switch case, which pulls
 * the object's own dependencies through the other provider fields, so one request can build a
 * whole chain of singletons. Helpers such as serviceInfoManager(), errorHandler() and
 * configurationReader() are not held and make a new object on every call. The inject methods write
 * these into the fields of an instance passed in, and getHiltViewModelMap supplies view models by
 * class name.
 */
package com.weldatra.advodroid;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import api.ServiceInfoManager;
import api2.AdminService;
import api2.ApiServiceB;
import api2.AssistantService;
import api2.AuthApi;
import api2.ContentApi;
import api2.ContentApi2;
import api2.ContentApiService;
import api2.FeedApi;
import app.activity.AssetsLoadingActivityInjector;
import app.activity.CommentsWebViewActivityInjector;
import app.activity.CommentsWebViewActivityMembersInjector;
import app.activity.FeedWebViewActivity_MembersInjector;
import app.activity.WelcomeActivity_MembersInjector;
import app.activity.WelcomeEntryPoint;
import app.activity.AssetsLoadingActivityMembersInjector;
import app.activity.LauncherActivityInjector;
import app.activity.LauncherActivityMembersInjector;
import app.activity.MainActivityInjector;
import app.activity.MainActivityMembersInjector;
import app.activity.SuperActivity;
import app.activity.SuperActivityInjector;
import app.activity.SuperActivityMembersInjector;
import app.analytics.AnalyticsTracker;
import app.assistant2.AssistantNotificationsFragment;
import app.assistant2.AssistantNotificationsFragmentInjector;
import app.assistant3.AssistantDetailsFragment;
import app.assistant3.GeneratedFragmentComponent;
import app.assistant.search.AssistantSearchFragment;
import app.assistant.search.MessageProcessor;
import app.assistant.search.AllTlcLinksFragment;
import app.assistant.search.AllTlcLinksFragmentInjector;
import app.assistant.search.MessageProcessorMembersInjector;
import app.assistant.search.SearchFragmentInjector;
import app.assistant.search.SearchFragmentMembersInjector;
import app.assistant3.AssistantUserActionsHandler;
import app.assistant3.AssistantUserActionsHandlerMembersInjector;
import app.authentication.AuthSessionHelper;
import app.cache.AssistantManager;
import app.cache.ChannelCacheManagerFactory;
import app.cache.ChannelCacheManagerMembersInjector;
import app.cache.ChannelManager;
import app.cache.FeatureFlagManager;
import app.cache.FeedCacheStore;
import app.cache.JobTracker;
import app.cache.ProfileManager;
import app.cache.RecentTimestampTracker;
import app.cachecontent.ActionDataSource;
import app.cachecontent.CacheContentListDataSource;
import app.cachecontent.FeedContentFetcher;
import app.cachecontent.FeedPagingSourceFactory;
import app.channeldetails.data.ChannelDataSource;
import app.channeldetails.data.ChannelRemoteDataSource;
import app.channeldetails.di.ChannelFeedActivityInjector;
import app.channeldetails.di.ChannelFeedActivityMembersInjector;
import app.config.di.ConfigurationReader;
import app.config.di.ConfigurationReaderFactory;
import app.config.di.ConfigurationReaderMembersInjector;
import app.customtabs.CustomTabReceiverMembersInjector;
import app.data.programs.ProgramsDataSource;
import app.deeplink.routing.ContentDeepLinkDialog;
import app.deeplink.routing.ContentDeepLinkDialogInjector;
import app.deeplink.routing.ContentDeepLinkMembersInjector;
import app.di.AnalyticsTrackerFactory;
import app.di.ApiServiceAFactory;
import app.di.ApiServiceBFactory;
import app.di.AuthenticationServiceFactory;
import app.di.CacheDatabaseFactory;
import app.di.ChannelRepositoryFactory;
import app.di.ChannelStoreFactory;
import app.di.CompositeDisposableFactory;
import app.di.DatabaseBindingFactory;
import app.di.DatabaseModule;
import app.di.DatabaseModuleDatabaseFactory;
import app.di.ImageLoaderFactory;
import app.di.NetworkModule;
import app.di.ProfileStoreFactory;
import app.di.ProgramDataHelperFactory;
import app.di.QuaternaryServiceFactory;
import app.di.QuinaryServiceFactory;
import app.di.SecondaryServiceFactory;
import app.di.SessionStoreFactory;
import app.di.SyncManagerFactory;
import app.di.TertiaryServiceFactory;
import app.di.TokenStoreFactory;
import app.di.UtilHelperFactory;
import app.di.UtilModule;
import app.di.UtilModuleUtilFactory;
import app.di.activity.LoginActivityEntryPoint;
import app.di.activity.MultiTenantLoginActivityMembersInjector;
import app.ui.login2.LoginActivityMembersInjector;
import com.weldatra.advodroid.login.authentication.LoginActivity;
import identity.IdentifierProvider;
import app.di.bottomnav.BottomNavigationManagerInjector;
import app.di.events.ProfileEventsHandlerInjector;
import app.di.events.SnackBarEventsHandlerInjector;
import app.di.events.SwitchProgramEventHandlerInjector;
import app.explore.ui.DiscoverActivityInjector;
import app.explore.ui.DiscoverActivityMembersInjector;
import app.feed.actions.AssistantActionHandler;
import app.fragment.AssistantLandingFragment;
import app.feed.actions.AssistantDataSourceFactory;
import app.feed.actions.AssistantDataSourceFactoryMembersInjector;
import app.feed.actions.AssistantPageListDataSource;
import app.feed.actions.AssistantPageListDataSourceMembersInjector;
import app.feed.actions.AssistantResourcesPageKeyedDataSource;
import app.feed.actions.AssistantResourcesPageKeyedDataSourceMembersInjector;
import app.feed.actions.AssistantServicesPageKeyedDataSource;
import app.feed.actions.AssistantServicesPageKeyedDataSourceMembersInjector;
import app.feed.actions.TodoBoundaryCallback;
import app.feed.actions.TodoBoundaryCallbackMembersInjector;
import app.feed.card.QuestionCard;
import app.feed.card.QuestionCardInjector;
import app.feed.click.BaseArticleCardClickHandler;
import app.feed.click.BaseArticleCardClickHandlerMembersInjector;
import app.feed.repository.FeedActions;
import app.feed.repository.FeedRepository;
import app.feed.repository.FeedRepositoryImpl;
import app.hilt.OrganizationCodeActivityEntryPoint;
import app.hilt.OrganizationCodeActivityMembersInjector;
import app.hilt.ShareQRCodeBottomSheet;
import app.hilt.ShareQRCodeBottomSheetMembersInjector;
import app.hilt.ShareQRCodeFragmentEntryPoint;
import app.hilt.fragment.BottomSheetOverFlowMenu;
import app.hilt.fragment.BottomSheetOverFlowMenuComponent;
import app.hilt.fragment.BottomSheetOverFlowMenu_MembersInjector;
import app.hilt.generated.AssistantExploreFragment;
import app.hilt.generated.FragmentEntryPoint;
import app.job.FetchFeedItemJob;
import app.job.FetchFeedItemJob_MembersInjector;
import app.job.logout.LogoutJob;
import app.hilt.modules.ContentListInjector;
import app.job.logout.LogoutJobInjector;
import app.jobs.useraction.AssistantActionJob;
import app.jobs.useraction.AssistantActionJobMembersInjector;
import app.jobs.useraction.BookmarkContentJob;
import app.jobs.useraction.BookmarkContentJobMembersInjector;
import app.jobs.useraction.ContentViewedJob;
import app.jobs.useraction.ContentViewedJobMembersInjector;
import app.jobs.useraction.FollowChannelJob;
import app.jobs.useraction.FollowChannelJobMembersInjector;
import app.jobs.useraction.ImageSubmitJob;
import app.jobs.useraction.ImageUploadJob;
import app.jobs.useraction.LikeContentJob;
import app.jobs.useraction.LikeContentJobMembersInjector;
import app.jobs.useraction.PostShareJob;
import app.jobs.useraction.PostShareJobMembersInjector;
import app.jobs.useraction.ResetUnviewedCounterJob;
import app.jobs.useraction.ResetUnviewedCounterJobMembersInjector;
import app.jobs.useraction.SubmitAnswerJob;
import app.jobs.useraction.SubmitAnswerJobMembersInjector;
import app.jobs.useraction.SubmitContentJob;
import app.jobs.useraction.SubmitContentJobInjector;
import app.jobs.useraction.UpdateContentJob;
import app.jobs.useraction.UpdateContentJobMembersInjector;
import app.jobs.useraction.UpdateProgramMemberShipJob;
import app.jobs.useraction.UpdateProgramMemberShipJobMembersInjector;
import app.jobs.useraction.UploadProfileImageJob;
import app.jobs.useraction.UploadProfileImageJobMembersInjector;
import app.jobs.useraction.UploadVideoJob;
import app.jobs.useraction.UploadVideoJobInjector;
import app.login.programlist.MultitenantProgramListInjector;
import app.login.programlist.MultitenantProgramListMembersInjector;
import app.login.programlist.ProgramListInjector;
import app.login.programlist.ProgramListMembersInjector;
import app.media.ContentPickerInjector;
import app.media.ContentPickerManager;
import app.orgchart.OrgChartActivityComponent;
import app.orgchart.OrgChartPageListDataSourceInjector;
import app.orgchart.ProfilePagingSource;
import app.picker.ContentPickerFactory;
import app.program.repository.ProgramRepositoryImpl;
import app.program.repository.ProgramsRepository;
import app.session.PasswordEntryFragment;
import app.settings.MainMenuFragment;
import app.settings.ManagedFragmentEntryPoint;
import app.settings.PrimarySettingsFragmentInjector;
import app.settings.SCPreferencesActivityInjector;
import app.settings.SCPreferencesFragmentInjector;
import app.settings.PrimarySettingsFragmentMembersInjector;
import app.settings.SCPreferencesFragment;
import app.settings.SCPreferencesFragmentMembersInjector;
import app.settings.SettingsMenuFragment;
import app.sharedialog.BottomSheetShareDialog;
import app.sharedialog.BottomSheetShareDialogEntryPoint;
import app.sharedialog.BottomSheetShareDialogMembersInjector;
import app.submit.fragment.SubmitContainerFragment;
import app.submit.fragment.SubmitContainerInjector;
import app.upload.UploadContentRepository;
import app.ui.login.FragmentInjectorEntryPoint;
import app.userprofile.di.UserProfileFragment;
import app.userprofile.di.UserProfileFragment_GeneratedInjector;
import app.userprofile.di.UserProfileFragment_MembersInjector;
import app.ui.login.MultitenantLoginFragment;
import app.ui.login.MultitenantLoginFragmentInjector;
import app.assistant.AssistantApiClient;

import assistant.AssistantRepository;
import assistant.AssistantRepositoryImpl;
import assistant.di.AssistantInboxFragment;
import assistant.di.FragmentInjectEntryPoint;
import cards.CardDismissHandler;
import cards.CardsModelFactory;
import cards.PollCardHandler;
import channel.ChannelRepository;
import channel.ChannelRepository2;
import com.weldatra.advodroid.assistantredux.AssistantDataFetcherHelper;
import com.weldatra.advodroid.activity.AssetsLoadingActivity;
import com.weldatra.advodroid.activity.CommentsWebViewActivity;
import com.weldatra.advodroid.activity.WelcomeActivity;
import com.weldatra.advodroid.activityfeed.fragments.BaseFeedsViewModel;
import com.weldatra.advodroid.activityfeed.ui.ActionBottomBarClickHandlerMembersInjector;
import com.weldatra.advodroid.assistant.AssistantContentActivity;
import com.weldatra.advodroid.activity.FeedWebViewActivity;
import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.activityfeed.ui.FeedItemActions;
import com.weldatra.advodroid.assistantWidget.inbox.AssistantInboxWidget;
import com.weldatra.advodroid.assistantWidget.inbox.AssistantInboxWidgetSmall;
import com.weldatra.advodroid.assistantredisign.explore.AssistantExploreViewModel;
import com.weldatra.advodroid.assistantredisign.inbox.AssistantInboxViewModel;
import com.weldatra.advodroid.assistantredisign.landing.AssistantLandingViewModel;
import com.weldatra.advodroid.assistantredisign.notifications.AssistantNotificationsViewModel;
import com.weldatra.advodroid.assistantredux.AssistantDetailsViewModel;
import com.weldatra.advodroid.assistantredux.search.AssistantSearchViewModel;
import com.weldatra.advodroid.bottomnav.BottomNavigationManager;
import com.weldatra.advodroid.cache.CacheApplicationDataBase;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.contentlists.ContentListActivity;
import com.weldatra.advodroid.userprofile.ConfirmIdentityActivity;
import com.weldatra.advodroid.userprofile.UserProfileActivity;
import com.weldatra.advodroid.userprofile.orgChart.OrgChartActivity;
import com.weldatra.advodroid.channeldetails.ChannelFeedActivity;
import com.weldatra.advodroid.channeldetails.ChannelFeedViewModel;
import com.weldatra.advodroid.contentlists.LikesListViewModel;
import com.weldatra.advodroid.customtabs.CustomTabBroadcastReceiver;
import com.weldatra.advodroid.dataprovider.ApplicationDataBase;
import com.weldatra.advodroid.deeplinking.DeeplinkHandler;
import com.weldatra.advodroid.events.handlers.ProfileEventsHandler;
import com.weldatra.advodroid.events.handlers.SnackBarEventsHandler;
import com.weldatra.advodroid.events.handlers.SwitchProgramEventHandler;
import com.weldatra.advodroid.explore.DiscoverActivity;
import com.weldatra.advodroid.explore.DiscoverViewModel;
import com.weldatra.advodroid.login.LoginBootStrapActivity;
import com.weldatra.advodroid.login.authorization.AuthorizationActivity;
import com.weldatra.advodroid.login.MultitenantProgramListViewModel;
import com.weldatra.advodroid.login.authorization.authorizationManager.baseManager.BaseAuthorizationManager;
import com.weldatra.advodroid.login.authorization.authorizationManager.baseManager.BaseAuthorizationManager_MembersInjector;
import com.weldatra.advodroid.login.multitenant.MultiTenantLoginActivity;
import com.weldatra.advodroid.login.programlist.MultitenantProgamListActivity;
import com.weldatra.advodroid.login.programlist.ProgramListActivity;
import com.weldatra.advodroid.note.AcknowledgementViewModel;
import com.weldatra.advodroid.note.NoteActivity;
import com.weldatra.advodroid.preferences.SCPreferencesFragmentActivity;
import com.weldatra.advodroid.qrcode.OrganizationCodeActivity;
import com.weldatra.advodroid.submitcontent.ActivityEditArticle;
import com.weldatra.advodroid.submitcontent.SubmitContentActivity;
import com.weldatra.advodroid.submitcontent.channelselection.ChannelSelectionViewModel;
import com.weldatra.advodroid.submitcontent.channelselection.ChannelsSelectionActivity;
import com.weldatra.advodroid.submitcontent.handler.BaseSubmissionHandler;
import com.weldatra.advodroid.ui.common.ShareIntentBlankActivity;
import com.weldatra.advodroid.ui.common.overflowmenu.fragments.PostDetailViewModel;
import com.weldatra.advodroid.upgrade.migrations.Migration0_40500;
import com.weldatra.advodroid.upgrade.migrations.Migration0_40500_MembersInjector;
import com.weldatra.advodroid.util.DeviceToken;
import com.weldatra.advodroid.util.DeviceToken_MembersInjector;
import com.weldatra.advodroid.util.EventQueue;
import com.weldatra.advodroid.util.helpers.ProgramDataHelper;
import app.submitcontent.inject.BaseSubmissionHandler_MembersInjector;

import comments.CommentsRepository;

import dagger.MembersInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import errors.ErrorHandler;

import feed.FeedDataSource;
import feed2.FeedCardModel;
import feed2.OnboardingCard_MembersInjector;
import feed2.WelcomeVideoCardDataModel;
import feed2.WelcomeVideoCardMembersInjector;

import injection.AppEntryPoint;

import io.reactivex.disposables.CompositeDisposable;

import ixretra.FeedsFragment;
import ixretra.FeedsFragmentEntryPoint;
import ixretra.FeedsFragmentMembersInjector;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import jobs.AcknowledgeJob;
import jobs.ApiJobManagerHandler;

import local.LocalDataSource;

import navigation.Navigator;

import notification.PushNotifier;

import profile.JobRepository;
import profile.ProfileStoreImpl;

import remote.RemoteFeedDataSource;

import search.SearchRepository;

import share.ShareHelper;

import useraction.EventJob;

import video.VideoPlayerController;

/**
 * The application's component: the one object graph of the app. WeldaTraApplication builds it on
 * first use (injection.BaseApplication); activities and fragments get it as their component, and
 * each injector interface it implements sets the fields of one class through that class's members
 * injector. Singletons are held once per component; the rest are made on each request.
 */
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerWeldaTraApplication_HiltComponents_SingletonC implements AppEntryPoint, dagger.hilt.internal.GeneratedComponent,
    SuperActivityInjector, LauncherActivityInjector, MainActivityInjector,
    AssetsLoadingActivityInjector, ChannelFeedActivityInjector, DiscoverActivityInjector,
    ProgramListInjector, MultitenantProgramListInjector, OrganizationCodeActivityEntryPoint,
    LoginActivityEntryPoint, app.ui.login2.LoginActivityEntryPoint, SearchFragmentInjector, ShareQRCodeFragmentEntryPoint,
    FragmentInjectorEntryPoint, FragmentInjectEntryPoint, ManagedFragmentEntryPoint,
    PrimarySettingsFragmentInjector, AllTlcLinksFragmentInjector, app.assistant.search.AllCommandsFragmentInjector, UserProfileFragment_GeneratedInjector,
    app.userprofile.di.NewEditUserProfileFragment_GeneratedInjector,
    ContentListInjector, DefaultViewModelFactories.ViewModelFactoriesEntryPoint,
    FeedsFragmentEntryPoint, SubmitContainerInjector, BottomSheetOverFlowMenuComponent,
    BottomSheetShareDialogEntryPoint, ContentDeepLinkDialogInjector, OrgChartActivityComponent,
    FragmentEntryPoint, GeneratedFragmentComponent, AssistantNotificationsFragmentInjector,
    SCPreferencesFragmentInjector, SCPreferencesActivityInjector, CommentsWebViewActivityInjector,
    WelcomeEntryPoint, app.channel.ui.BaseFeedFragment.Injector, app.likes.ContentFragment.Injector, app.hilt.activity.SliderImageActivityComponent,
    app.crop.di.CropFragmentActivityComponent, app.crop.di.TrimVideoFragmentComponent, MembersInjector<Object> {
  // The builder requires this module. context() reads the Context from it on every call, the
  // BaseFeedsViewModel entry reads the Application from it, and switch cases 0, 1, 3 and 18 pass
  // that context on to their factories.
  private final ApplicationContextModule applicationContextModule;

  // The factories behind switch cases 0 to 4 receive this module, and so do the bind calls of
  // cases 16, 20, 21, 23, 25, 31 and 32. The builder makes a new DatabaseModule when it is given
  // none.
  private final DatabaseModule databaseModule;

  // The factories of switch cases 6 to 12 and 18 read this module. Each of cases 6 to 12 also
  // receives its own fresh ServiceInfoManager alongside it.
  private final NetworkModule networkModule;

  // Backs the event queue (case 5) and UtilHelperFactory.provideUtilHelper. That second call is
  // not cached: it runs anew each time MainActivity or UserProfileActivity is injected.
  private final UtilModule utilModule;

  // Singleton of case 0, built from the database module and the context. Cases 14, 16, 20, 21 and
  // 34 read it, and so do the channel, feed and action data sources, so a first request for any of
  // those opens this database first.
  private Provider<ApplicationDataBase> applicationDataBaseProvider;

  // Second database (case 1). The assistant repository of case 20 reads it, and so do the
  // cached-content, paging and action sources inside FeedRepositoryImpl.
  private Provider<CacheApplicationDataBase> cacheApplicationDataBaseProvider;

  // One bag per component (case 2). The application and CustomTabBroadcastReceiver are the only
  // receivers, and both get this same instance.
  private Provider<CompositeDisposable> compositeDisposableProvider;

  // Built by ProgramDataHelperFactory from the database module and context (case 3). The
  // application, LauncherActivity, FeedsFragment and DeeplinkHandler share this one instance.
  private Provider<ProgramDataHelper> programDataHelperProvider;

  // Case 4. MainActivity is the only receiver, and it stores the tracker in its restrictionHandler
  // field.
  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  // Event queue from the util module (case 5). It is shared by every screen, dialog, handler and
  // job that takes an event queue here.
  private Provider<EventQueue> eventQueueProvider;

  // Built from the network module and its own ServiceInfoManager (case 6). adminService() also
  // returns this same instance to callers outside the inject methods.
  private Provider<AdminService> adminServiceProvider;

  private Provider<ApiServiceB> apiServiceBProvider;

  // Case 8. The login screens, PasswordEntryFragment and SubmitAnswerJob take it as their
  // authentication service, and BaseAuthorizationManager takes it as flowRepository.
  private Provider<AuthApi> authApiProvider;

  // Case 9. contentApi() also returns it. The remote feed source of case 21 and the content
  // fetcher of case 29 are built over it.
  private Provider<ContentApi> contentApiProvider;

  // Case 10. The feed and action data sources read it, and so do ContentDeepLinkDialog and
  // ResetUnviewedCounterJob.
  private Provider<FeedApi> feedApiProvider;

  // Case 11. BaseSubmissionHandler and the content-submitting jobs read it: UpdateContentJob,
  // SubmitContentJob, ImageUploadJob and UploadVideoJob.
  private Provider<ContentApi2> contentApi2Provider;

  // Case 12. The user-action jobs read it, and so do the local feed source of case 21 and the
  // channel remote source behind case 25.
  private Provider<ContentApiService> contentApiServiceProvider;

  // Case 13, constructed directly rather than through a module, around its own ServiceInfoManager.
  // The assistant API client of case 20 and the assistant jobs and widget factory use it.
  private Provider<AssistantService> assistantServiceProvider;

  // Case 14, over the main database. ServiceInfoManager and ProgramRepositoryImpl (case 22) read
  // it.
  private Provider<app.data.programs.ProgramRepository> programDatabaseRepositoryProvider;

  // Case 15, created with no arguments. ServiceInfoManager, ProgramRepositoryImpl, ChannelManager,
  // CacheManager and FeedRepositoryImpl all hold this one instance, and so do many screens and
  // jobs.
  private Provider<app.cache.ProgramRepository> programDataCacheProvider;

  // Case 16: a ProfileStoreImpl over the main database, passed through
  // ProfileStoreFactory.bindProfileStore. JobTracker and the image and video upload jobs read what
  // that returns.
  private Provider<JobRepository> jobRepositoryProvider;

  // Case 17, over the job repository. The apiJobManagerHandler of case 18 and CacheManager are
  // both built on it, so they share one tracker.
  private Provider<JobTracker> jobTrackerProvider;

  // Case 18, returned by ImageLoaderFactory.provideImageLoader from the network module, the
  // context and the job tracker. Screens, jobs and view models receive it under names such as
  // jobManager, eventHub or jobQueueProvider.
  private Provider<ApiJobManagerHandler> apiJobManagerHandlerProvider;

  // Case 19, with no dependencies. CacheManager is its only reader.
  private Provider<RecentTimestampTracker> recentTimestampTrackerProvider;

  // Case 20: an AssistantRepositoryImpl over an inner app.assistant.AssistantRepository. That
  // inner object combines the main database, an API client of the admin and assistant services,
  // and the cache database.
  private Provider<AssistantRepository> assistantRepositoryProvider;

  // Case 21: an app.feed.FeedRepositoryImpl joining a local source (main database and content API
  // service) and a remote source (content API), passed through TokenStoreFactory.bindTokenStore.
  // ProfileManager, ProgramsDataSource and several view models build on it.
  private Provider<app.feed.FeedRepository> profileFeedRepositoryProvider;

  // Case 22. programsRepository (case 23) is derived from this same instance, while some screens,
  // view models and BaseAuthorizationManager take the implementation directly.
  private Provider<ProgramRepositoryImpl> programRepositoryImplProvider;

  // Case 23: SyncManagerFactory.bindSyncManager applied to the case 22 object. FeatureFlagManager
  // and several screens and jobs read it.
  private Provider<ProgramsRepository> programsRepositoryProvider;

  // Case 24, over programsRepository. CacheManager, BottomNavigationManager and
  // AcknowledgementViewModel read it.
  private Provider<FeatureFlagManager> featureFlagManagerProvider;

  // Case 25: a ChannelRepository over a fresh ChannelDataSource and CardsModelFactory, passed
  // through SessionStoreFactory.bindSessionStore. ChannelManager is built on it.
  private Provider<ChannelRepository2> channelRepository2Provider;

  // Case 26, the one case written as a block. The manager is created from channelRepository2 and
  // gets its program-cache field before DoubleCheck stores it.
  private Provider<ChannelManager> channelManagerProvider;

  // Case 27, over profileFeedRepository. The application receives it as sessionStore, and it is
  // CacheManager's first constructor argument, so both hold the same object.
  private Provider<ProfileManager> profileManagerProvider;

  // Case 28. It gathers seven parts: six singletons and a fresh AssistantManager made at its first
  // build.
  private Provider<CacheManager> cacheManagerProvider;

  // Case 29, over the content API. It feeds the cached-content list source that FeedRepositoryImpl
  // is built with.
  private Provider<FeedContentFetcher> feedContentFetcherProvider;

  // Case 30. The four data-source objects and the CardsModelFactory it receives are made at its
  // first build and then live as long as it does.
  private Provider<FeedRepositoryImpl> feedRepositoryImplProvider;

  // Case 31: ChannelStoreFactory.bindChannelStore applied to the case 30 object.
  private Provider<FeedRepository> feedRepositoryProvider;

  // Case 32: ChannelRepositoryFactory.bindChannelRepository applied to feedRepository. A cold
  // first request for feedActions therefore builds case 30, then 31, then 32.
  private Provider<FeedActions> feedActionsProvider;

  // Case 33, with no dependencies. FeedsFragment is its only receiver.
  private Provider<FeedCacheStore> feedCacheStoreProvider;

  // Case 34: an UploadContentRepository over the main database. SubmitContainerFragment is its
  // only receiver, as jobRepository.
  private Provider<jobdata.JobRepository> uploadJobRepositoryProvider;

  private DaggerWeldaTraApplication_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam, DatabaseModule databaseModuleParam,
      NetworkModule networkModuleParam, UtilModule utilModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    this.databaseModule = databaseModuleParam;
    this.networkModule = networkModuleParam;
    this.utilModule = utilModuleParam;
    // initialize() runs last, so every provider field is set before the component is returned from
    // build(). Nothing is built at this point: each provider waits for its first get().
    initialize();
  }

  // The constructor is private, so the builder is the only way to get a component, and build()
  // checks the modules first.
  public static Builder builder() {
    return new Builder();
  }

  // The module is asked on each call rather than the Context being kept in a field. The database,
  // helper and job-manager cases use it, and so does Navigator.getInstance in
  // inject(SubmitContainerFragment).
  private Context context() {
    return applicationContextModule.provideContext();
  }

  // Each singleton is a SwitchingProvider with a fixed id, wrapped in DoubleCheck. DoubleCheck
  // runs the wrapped get() once, stores the result, and returns that stored instance on later
  // calls, also when threads ask at the same time. The order of these assignments does not matter:
  // a SwitchingProvider reads the other provider fields only when its get() runs, which is after
  // this method has finished.
  private void initialize() {
    this.applicationDataBaseProvider = DoubleCheck.provider(new SwitchingProvider<ApplicationDataBase>(this, 0));
    this.cacheApplicationDataBaseProvider = DoubleCheck.provider(new SwitchingProvider<CacheApplicationDataBase>(this, 1));
    this.compositeDisposableProvider = DoubleCheck.provider(new SwitchingProvider<CompositeDisposable>(this, 2));
    this.programDataHelperProvider = DoubleCheck.provider(new SwitchingProvider<ProgramDataHelper>(this, 3));
    this.analyticsTrackerProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsTracker>(this, 4));
    this.eventQueueProvider = DoubleCheck.provider(new SwitchingProvider<EventQueue>(this, 5));
    this.adminServiceProvider = DoubleCheck.provider(new SwitchingProvider<AdminService>(this, 6));
    this.apiServiceBProvider = DoubleCheck.provider(new SwitchingProvider<ApiServiceB>(this, 7));
    this.authApiProvider = DoubleCheck.provider(new SwitchingProvider<AuthApi>(this, 8));
    this.contentApiProvider = DoubleCheck.provider(new SwitchingProvider<ContentApi>(this, 9));
    this.feedApiProvider = DoubleCheck.provider(new SwitchingProvider<FeedApi>(this, 10));
    this.contentApi2Provider = DoubleCheck.provider(new SwitchingProvider<ContentApi2>(this, 11));
    this.contentApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<ContentApiService>(this, 12));
    this.assistantServiceProvider = DoubleCheck.provider(new SwitchingProvider<AssistantService>(this, 13));
    this.programDatabaseRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<app.data.programs.ProgramRepository>(this, 14));
    this.programDataCacheProvider = DoubleCheck.provider(new SwitchingProvider<app.cache.ProgramRepository>(this, 15));
    this.jobRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<JobRepository>(this, 16));
    this.jobTrackerProvider = DoubleCheck.provider(new SwitchingProvider<JobTracker>(this, 17));
    this.apiJobManagerHandlerProvider = DoubleCheck.provider(new SwitchingProvider<ApiJobManagerHandler>(this, 18));
    this.recentTimestampTrackerProvider = DoubleCheck.provider(new SwitchingProvider<RecentTimestampTracker>(this, 19));
    this.assistantRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AssistantRepository>(this, 20));
    this.profileFeedRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<app.feed.FeedRepository>(this, 21));
    this.programRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<ProgramRepositoryImpl>(this, 22));
    this.programsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ProgramsRepository>(this, 23));
    this.featureFlagManagerProvider = DoubleCheck.provider(new SwitchingProvider<FeatureFlagManager>(this, 24));
    this.channelRepository2Provider = DoubleCheck.provider(new SwitchingProvider<ChannelRepository2>(this, 25));
    this.channelManagerProvider = DoubleCheck.provider(new SwitchingProvider<ChannelManager>(this, 26));
    this.profileManagerProvider = DoubleCheck.provider(new SwitchingProvider<ProfileManager>(this, 27));
    this.cacheManagerProvider = DoubleCheck.provider(new SwitchingProvider<CacheManager>(this, 28));
    this.feedContentFetcherProvider = DoubleCheck.provider(new SwitchingProvider<FeedContentFetcher>(this, 29));
    this.feedRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<FeedRepositoryImpl>(this, 30));
    this.feedRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FeedRepository>(this, 31));
    this.feedActionsProvider = DoubleCheck.provider(new SwitchingProvider<FeedActions>(this, 32));
    this.feedCacheStoreProvider = DoubleCheck.provider(new SwitchingProvider<FeedCacheStore>(this, 33));
    // The ids must match the cases in SwitchingProvider.get(): 0 to 34, one per field. An id with
    // no case would throw an AssertionError on first get(), not here.
    this.uploadJobRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<jobdata.JobRepository>(this, 34));
  }

  /** Unscoped: a new instance on each request, as the class carries no scope. */
  private ServiceInfoManager serviceInfoManager() {
    // It reads the program cache (case 15) and the program database repository (case 14), so on a
    // cold start it also opens the main database. Cases 6 to 13 each call this, so every network
    // service keeps its own instance.
    return new ServiceInfoManager(context(), programDataCacheProvider.get(), programDatabaseRepositoryProvider.get());
  }

  private AssistantManager assistantManager() {
    // A fresh AssistantManager around the shared assistant repository. CacheManager gets one at
    // its first build and keeps it.
    return new AssistantManager(assistantRepositoryProvider.get());
  }

  private ConfigurationReader configurationReader() {
    // Built in two steps, factory and then the cacheManager field. Every reader handed to
    // BaseSubmissionHandler or the jobs is therefore a new object, and its cacheManager is the
    // shared singleton.
    ConfigurationReader instance = ConfigurationReaderFactory.newInstance();
    ConfigurationReaderMembersInjector.injectCacheManager(instance, cacheManagerProvider.get());
    return instance;
  }

  private ChannelRemoteDataSource channelRemoteDataSource() {
    // Fresh on each call. channelDataSource() is its only caller.
    return new ChannelRemoteDataSource(adminServiceProvider.get(), contentApiServiceProvider.get(), context());
  }

  private ChannelDataSource channelDataSource() {
    // Only case 25 calls this, and DoubleCheck runs that case once, so a single instance ends up
    // inside the shared channel repository.
    return new ChannelDataSource(applicationDataBaseProvider.get(), channelRemoteDataSource());
  }

  private ProgramsDataSource programsDataSource() {
    // Only case 22 calls this. It needs the admin service and profileFeedRepository, so building
    // ProgramRepositoryImpl builds those two first if they are not built yet.
    return new ProgramsDataSource(adminServiceProvider.get(), profileFeedRepositoryProvider.get());
  }

  private FeedDataSource feedDataSource() {
    // Pairs the main database with a new feed.FeedRepository over the feed and content APIs. Like
    // the next three helpers, only case 30 calls it.
    return new FeedDataSource(applicationDataBaseProvider.get(), new feed.FeedRepository(feedApiProvider.get(), contentApiProvider.get()));
  }

  private CacheContentListDataSource cacheContentListDataSource() {
    // Cache database plus the shared FeedContentFetcher of case 29.
    return new CacheContentListDataSource(cacheApplicationDataBaseProvider.get(), feedContentFetcherProvider.get());
  }

  private FeedPagingSourceFactory feedPagingSourceFactory() {
    // Needs only the cache database.
    return new FeedPagingSourceFactory(cacheApplicationDataBaseProvider.get());
  }

  private ActionDataSource actionDataSource() {
    // Reads both databases and the feed API.
    return new ActionDataSource(cacheApplicationDataBaseProvider.get(), applicationDataBaseProvider.get(), feedApiProvider.get());
  }

  private ErrorHandler errorHandler() {
    // A new ErrorHandler on each call, so no two receivers share one.
    return new ErrorHandler();
  }

  /** The application's own fields, set before its onCreate goes on. */
  public void injectWeldaTraApplication(WeldaTraApplication instance) {
    // analyticsConfig gets a new ServiceInfoManager, a separate object from the ones inside the
    // network services.
    instance.analyticsConfig = serviceInfoManager();
    // This is the ProfileManager singleton, the same object CacheManager holds as its first
    // argument.
    instance.sessionStore = profileManagerProvider.get();
    instance.programRepository = programsRepositoryProvider.get();
    instance.programDataHelper = programDataHelperProvider.get();
    // On a cold start this get builds the profile, channel, job-tracker, timestamp, assistant,
    // program-cache and feature-flag chains before CacheManager itself. Later gets, here or in any
    // inject method, return that same object.
    instance.cacheManager = cacheManagerProvider.get();
    instance.database = applicationDataBaseProvider.get();
    instance.disposables = compositeDisposableProvider.get();
  }

  /**
   * Sets the fields of an object whose class has no injector of its own (the screens that extend a
   * plain base), by the class it is; objects of other classes are left as they are.
   */
  @Override
  public void injectMembers(Object instance) {
    // Branches are tried from top to bottom and only the first match runs. A class that is also a
    // SuperActivity must be tested before the SuperActivity branch near the end, or it would get
    // only the base fields.
    if (instance instanceof WeldaTraApplication) {
      injectWeldaTraApplication((WeldaTraApplication) instance);
    } else if (instance instanceof LauncherActivity) {
      injectLauncherActivity((LauncherActivity) instance);
    } else if (instance instanceof MainActivity) {
      injectMainActivity((MainActivity) instance);
    } else if (instance instanceof AssetsLoadingActivity) {
      injectAssetsLoadingActivity((AssetsLoadingActivity) instance);
    } else if (instance instanceof LoginBootStrapActivity) {
      ((LoginBootStrapActivity) instance).mAdminService = adminServiceProvider.get();
    } else if (instance instanceof DeeplinkHandler) {
      injectDeepLinkHandler((DeeplinkHandler) instance);
    } else if (instance instanceof FeedWebViewActivity) {
      // FeedWebViewActivity goes through injectSuperActivity, which sends it on to
      // injectFeedWebViewActivity and then sets the base fields. It ends with mFeedRepository,
      // cacheManager and adminService set.
      injectSuperActivity((FeedWebViewActivity) instance);
    } else if (instance instanceof UserProfileActivity) {
      ((UserProfileActivity) instance).drawableFactory = UtilHelperFactory.provideUtilHelper(utilModule);
    } else if (instance instanceof WelcomeActivity) {
      injectWelcomeActivity((WelcomeActivity) instance);
    } else if (instance instanceof SubmitContentActivity) {
      ((SubmitContentActivity) instance).cacheManager = cacheManagerProvider.get();
    } else if (instance instanceof AssistantLandingFragment) {
      ((AssistantLandingFragment) instance).mCacheManager = cacheManagerProvider.get();
    } else if (instance instanceof ChannelsSelectionActivity) {
      ((ChannelsSelectionActivity) instance).mCacheManager = cacheManagerProvider.get();
    } else if (instance instanceof ActivityEditArticle) {
      ((ActivityEditArticle) instance).apiJobManagerHandler = apiJobManagerHandlerProvider.get();
    } else if (instance instanceof AssistantContentActivity) {
      ((AssistantContentActivity) instance).cacheManager = cacheManagerProvider.get();
    } else if (instance instanceof AuthorizationActivity) {
      ((AuthorizationActivity) instance).cacheManager = cacheManagerProvider.get();
    } else if (instance instanceof NoteActivity) {
      ((NoteActivity) instance).mFeedRepository = feedRepositoryImplProvider.get();
      ((NoteActivity) instance).cacheManager = cacheManagerProvider.get();
    } else if (instance instanceof ShareIntentBlankActivity) {
      ((ShareIntentBlankActivity) instance).shareLinkService = contentApiServiceProvider.get();
    } else if (instance instanceof ConfirmIdentityActivity) {
      // ConfirmIdentityActivity takes four fields, one of them its own fresh ServiceInfoManager.
      ConfirmIdentityActivity activity = (ConfirmIdentityActivity) instance;
      activity.mCacheManager = cacheManagerProvider.get();
      activity.mApiJobManagerHandler = apiJobManagerHandlerProvider.get();
      activity.mUserActionService = contentApiServiceProvider.get();
      activity.mServiceInfoManager = serviceInfoManager();
    } else if (instance instanceof SuperActivity) {
      // Reached only by a SuperActivity that no branch above matched. injectSuperActivity still
      // checks for the two web-view subclasses itself.
      injectSuperActivity((SuperActivity) instance);
    } else if (instance instanceof PasswordEntryFragment) {
      ((PasswordEntryFragment) instance).mAuthenticationService = authApiProvider.get();
    }
  }

  // Subclass fields are written first and the two base fields last. Every SuperActivity passed
  // here therefore leaves with cacheManager and adminService set, whatever its subclass. A
  // subclass other than the two tested gets only the base fields.
  @Override
  public void injectSuperActivity(SuperActivity instance) {
    if (instance instanceof FeedWebViewActivity) {
      injectFeedWebViewActivity((FeedWebViewActivity) instance);
    } else if (instance instanceof CommentsWebViewActivity) {
      injectCommentsWebViewActivity((CommentsWebViewActivity) instance);
    }
    SuperActivityMembersInjector.injectCacheManager(instance, cacheManagerProvider.get());
    SuperActivityMembersInjector.injectAdminService(instance, adminServiceProvider.get());
  }

  // Two fields. The program cache is the same case 15 object that every ServiceInfoManager read.
  @Override
  public void injectLauncherActivity(LauncherActivity instance) {
    LauncherActivityMembersInjector.injectProgramDataHelper(instance, programDataHelperProvider.get());
    LauncherActivityMembersInjector.injectProgramDataCacheManager(instance, programDataCacheProvider.get());
  }

  // drawableFactory is a new util helper on each call. The other three fields are singletons, and
  // analyticsTracker goes into the restrictionHandler field.
  @Override
  public void injectMainActivity(MainActivity instance) {
    MainActivityMembersInjector.injectDrawableFactory(instance, UtilHelperFactory.provideUtilHelper(utilModule));
    MainActivityMembersInjector.injectCacheManager(instance, cacheManagerProvider.get());
    MainActivityMembersInjector.injectEventQueue(instance, eventQueueProvider.get());
    MainActivityMembersInjector.injectRestrictionHandler(instance, analyticsTrackerProvider.get());
  }

  // mFeedRepository receives the concrete FeedRepositoryImpl (case 30), not the case 31 binding
  // that other receivers take.
  @Override
  public void injectAssetsLoadingActivity(AssetsLoadingActivity instance) {
    AssetsLoadingActivityMembersInjector.injectMAdminService(instance, adminServiceProvider.get());
    AssetsLoadingActivityMembersInjector.injectProgramsRepository(instance, programsRepositoryProvider.get());
    AssetsLoadingActivityMembersInjector.injectMFeedRepository(instance, feedRepositoryImplProvider.get());
    AssetsLoadingActivityMembersInjector.injectCacheManager(instance, cacheManagerProvider.get());
  }

  // Base fields come first, through injectSuperActivity, and then ChannelFeedActivity's own
  // cacheManager. Both fields receive the same CacheManager instance.
  @Override
  public void injectActivity(ChannelFeedActivity instance) {
    injectSuperActivity(instance);
    ChannelFeedActivityMembersInjector.injectCacheManager(instance, cacheManagerProvider.get());
  }

  // Only the cache manager.
  @Override
  public void inject(DiscoverActivity instance) {
    DiscoverActivityMembersInjector.injectCacheManager(instance, cacheManagerProvider.get());
  }

  // Only the admin service.
  @Override
  public void inject(ProgramListActivity instance) {
    ProgramListMembersInjector.injectAdminService(instance, adminServiceProvider.get());
  }

  // errorHandler is new for each activity. The repository is the case 22 implementation, not the
  // case 23 binding.
  @Override
  public void inject(MultitenantProgamListActivity instance) {
    MultitenantProgramListMembersInjector.injectErrorHandler(instance, errorHandler());
    MultitenantProgramListMembersInjector.injectAdminService(instance, adminServiceProvider.get());
    MultitenantProgramListMembersInjector.injectApiJobManagerHandler(instance, apiJobManagerHandlerProvider.get());
    MultitenantProgramListMembersInjector.injectCacheManager(instance, cacheManagerProvider.get());
    MultitenantProgramListMembersInjector.injectEventQueue(instance, eventQueueProvider.get());
    MultitenantProgramListMembersInjector.injectProgramsRepository(instance, programRepositoryImplProvider.get());
  }

  // Only the program cache of case 15.
  @Override
  public void injectActivity(OrganizationCodeActivity instance) {
    OrganizationCodeActivityMembersInjector.injectProgramDataCacheManager(instance, programDataCacheProvider.get());
  }

  // Auth API and admin service, both singletons.
  @Override
  public void inject(MultiTenantLoginActivity instance) {
    MultiTenantLoginActivityMembersInjector.injectAuthenticationService(instance, authApiProvider.get());
    MultiTenantLoginActivityMembersInjector.injectAdminService(instance, adminServiceProvider.get());
  }

  // restrictionHandler gets a new IdentifierProvider, built here with no arguments rather than
  // through a provider. programsRepository receives the case 22 implementation.
  @Override
  public void inject(LoginActivity instance) {
    LoginActivityMembersInjector.injectCacheManager(instance, cacheManagerProvider.get());
    LoginActivityMembersInjector.injectProgramsRepository(instance, programRepositoryImplProvider.get());
    LoginActivityMembersInjector.injectAuthenticationService(instance, authApiProvider.get());
    LoginActivityMembersInjector.injectRestrictionHandler(instance, new IdentifierProvider());
  }

  // Sets the cache manager through SearchFragmentMembersInjector.
  @Override
  public void injectFragment(AssistantSearchFragment instance) {
    SearchFragmentMembersInjector.injectCacheManager(instance, cacheManagerProvider.get());
  }

  // Only the program cache.
  @Override
  public void injectFragment(ShareQRCodeBottomSheet instance) {
    ShareQRCodeBottomSheetMembersInjector.injectProgramDataCacheManager(instance, programDataCacheProvider.get());
  }

  // Only the event queue, through its own injector class.
  @Override
  public void injectFragment(MultitenantLoginFragment instance) {
    MultitenantLoginFragmentInjector.injectMEventQueue(instance, eventQueueProvider.get());
  }

  // Kept to satisfy the injector interface. The component sets nothing on this fragment.
  @Override
  public void injectFragment(AssistantInboxFragment instance) {
  }

  // Empty as well. The settings fields go to SettingsMenuFragment in the next method.
  @Override
  public void inject(MainMenuFragment instance) {
  }

  // PrimarySettingsFragmentMembersInjector serves SettingsMenuFragment here: cache manager, job
  // handler and program cache.
  @Override
  public void inject(SettingsMenuFragment instance) {
    PrimarySettingsFragmentMembersInjector.injectCacheManager(instance, cacheManagerProvider.get());
    PrimarySettingsFragmentMembersInjector.injectApiJobManagerHandler(instance, apiJobManagerHandlerProvider.get());
    PrimarySettingsFragmentMembersInjector.injectProgramDataCacheManager(instance, programDataCacheProvider.get());
  }

  // Nothing is set on this fragment.
  @Override
  public void injectAllTlcLinksFragment(AllTlcLinksFragment instance) {
  }

  // Nothing is set on the crop activity. The trim-video fragment below receives the program cache.
  @Override
  public void inject(com.weldatra.advodroid.submitcontent.crop.CropFragmentActivity instance) {
  }

  @Override
  public void inject(app.crop.di.TrimVideoFragment instance) {
    // The program cache, through the trim-video injector.
    app.crop.di.TrimVideoFragmentInjector.injectProgramDataCacheManager(instance, programDataCacheProvider.get());
  }

  @Override
  public void injectAllCommandsFragment(app.assistant.search.AllCommandsFragment instance) {
    // Only the assistant repository.
    app.assistant.search.AllCommandsFragmentMembersInjector.injectAssistantRepository(instance, assistantRepositoryProvider.get());
  }

  @Override
  public void injectNewEditUserProfileFragment(app.userprofile.di.EditProfileFragment instance) {
    // EditProfileFragment is filled through the NewEditUserProfileFragment injector: job handler,
    // cache manager and a fresh error handler.
    app.userprofile.di.NewEditUserProfileFragment_MembersInjector.injectApiJobManagerHandler(instance, apiJobManagerHandlerProvider.get());
    app.userprofile.di.NewEditUserProfileFragment_MembersInjector.injectCacheManager(instance, cacheManagerProvider.get());
    app.userprofile.di.NewEditUserProfileFragment_MembersInjector.injectErrorHandler(instance, errorHandler());
  }

  @Override
  public void injectUserProfileFragment(UserProfileFragment instance) {
    // Cache manager and event queue, both singletons.
    UserProfileFragment_MembersInjector.injectMCacheManager(instance, cacheManagerProvider.get());
    UserProfileFragment_MembersInjector.injectMEventQueue(instance, eventQueueProvider.get());
  }

  @Override
  public void injectContentListActivity(ContentListActivity instance) {
    // Sets the two SuperActivity base fields directly, without injectSuperActivity's subclass
    // checks, so only these two are set.
    SuperActivityMembersInjector.injectCacheManager(instance, cacheManagerProvider.get());
    SuperActivityMembersInjector.injectAdminService(instance, adminServiceProvider.get());
  }

  @Override
  public void injectFeedsFragment(FeedsFragment instance) {
    // feedRepository is the case 31 binding, and feedsCacheManager is the case 33 FeedCacheStore,
    // which no other receiver gets.
    FeedsFragmentMembersInjector.injectJobManager(instance, apiJobManagerHandlerProvider.get());
    FeedsFragmentMembersInjector.injectFeedRepository(instance, feedRepositoryProvider.get());
    FeedsFragmentMembersInjector.injectFeedsCacheManager(instance, feedCacheStoreProvider.get());
    FeedsFragmentMembersInjector.injectProgramDataHelper(instance, programDataHelperProvider.get());
  }

  @Override
  public void inject(SubmitContainerFragment instance) {
    // Fields are assigned directly. navigator comes from Navigator.getInstance with the context,
    // outside the provider fields.
    instance.navigator = Navigator.getInstance(context());
    // submitRepository receives the content API (case 9), feedRepository the profile feed
    // repository (case 21), and jobRepository the upload repository of case 34.
    instance.submitRepository = contentApiProvider.get();
    instance.feedRepository = profileFeedRepositoryProvider.get();
    instance.jobRepository = uploadJobRepositoryProvider.get();
    // errorHandler is new for each fragment. jobQueueProvider on the next lines receives the
    // apiJobManagerHandler singleton.
    instance.errorHandler = errorHandler();
    instance.cacheManager = cacheManagerProvider.get();
    instance.jobQueueProvider = apiJobManagerHandlerProvider.get();
  }

  @Override
  public void injectBottomSheetOverFlowMenu(BottomSheetOverFlowMenu instance) {
    // Four singletons. contentService receives the content API of case 9.
    BottomSheetOverFlowMenu_MembersInjector.injectApiJobManagerHandler(instance, apiJobManagerHandlerProvider.get());
    BottomSheetOverFlowMenu_MembersInjector.injectCacheManager(instance, cacheManagerProvider.get());
    BottomSheetOverFlowMenu_MembersInjector.injectEventQueue(instance, eventQueueProvider.get());
    BottomSheetOverFlowMenu_MembersInjector.injectContentService(instance, contentApiProvider.get());
  }

  @Override
  public void injectDialog(BottomSheetShareDialog instance) {
    // feedsActionRepository receives feedActions (case 32), so a first dialog on a cold graph
    // builds cases 30 to 32.
    BottomSheetShareDialogMembersInjector.injectFeedsActionRepository(instance, feedActionsProvider.get());
    BottomSheetShareDialogMembersInjector.injectEventQueue(instance, eventQueueProvider.get());
    BottomSheetShareDialogMembersInjector.injectJobManagerHandler(instance, apiJobManagerHandlerProvider.get());
    BottomSheetShareDialogMembersInjector.injectProgramDataCacheManager(instance, programDataCacheProvider.get());
  }

  @Override
  public void injectContentDeepLinkDialog(ContentDeepLinkDialog instance) {
    // Five singletons, among them the feed API as feedActivityService and case 23 as
    // programsRepository.
    ContentDeepLinkMembersInjector.injectAdminService(instance, adminServiceProvider.get());
    ContentDeepLinkMembersInjector.injectApiJobManager(instance, apiJobManagerHandlerProvider.get());
    ContentDeepLinkMembersInjector.injectFeedActivityService(instance, feedApiProvider.get());
    ContentDeepLinkMembersInjector.injectProgramCacheManager(instance, programDataCacheProvider.get());
    ContentDeepLinkMembersInjector.injectProgramsRepository(instance, programsRepositoryProvider.get());
  }

  @Override
  public void inject(OrgChartActivity instance) {
    // No field of its class is injected.
  }

  @Override
  public void inject(AssistantExploreFragment instance) {
    // No field of its class is injected.
  }

  @Override
  public void inject(AssistantDetailsFragment instance) {
    // Set through the fragment's setter rather than a field or a members injector.
    instance.setCacheManager(cacheManagerProvider.get());
  }

  @Override
  public void injectAssistantNotificationsFragment(AssistantNotificationsFragment instance) {
    // Assigned directly to the mCacheManager field.
    instance.mCacheManager = cacheManagerProvider.get();
  }

  @Override
  public void inject(SCPreferencesFragment instance) {
    // Delegates to injectPreferencesFragment, so both entry points set the same three fields.
    injectPreferencesFragment(instance);
  }

  @Override
  public void inject(SCPreferencesFragmentActivity instance) {
    // No field of its class is injected.
  }

  @Override
  public void injectChannelAboutFragment(app.channel.ui.ChannelAboutFragment instance) {
    // injectedHelper receives channelRepository2 (case 25).
    instance.injectedHelper = channelRepository2Provider.get();
  }

  @Override
  public void injectLikesListFragment(app.likes.LikesListFragment instance) {
    // contentApi receives the case 9 content API.
    instance.contentApi = contentApiProvider.get();
  }

  /** The Hilt view models, by class name, each made with its constructor's bindings. */
  @Override
  public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
    // A new map is built on each call. Each value is a lambda, so a view model's dependencies are
    // fetched only when its entry is invoked, and every invocation makes a new view model. Keys
    // come from Class.getName(), for example "com.weldatra.advodroid.explore.DiscoverViewModel"; a
    // class with no key is not supplied from this map.
    Map<String, Provider<ViewModel>> map = new HashMap<>();
    // Arguments follow each constructor's order. Every errorHandler() inside a lambda makes a
    // fresh handler for that one view model.
    map.put(ChannelFeedViewModel.class.getName(), () -> new ChannelFeedViewModel(channelRepository2Provider.get(), apiJobManagerHandlerProvider.get(), channelManagerProvider.get(), errorHandler()));
    map.put(AssistantLandingViewModel.class.getName(), () -> new AssistantLandingViewModel(adminServiceProvider.get(), assistantRepositoryProvider.get()));
    map.put(AssistantNotificationsViewModel.class.getName(), () -> new AssistantNotificationsViewModel(cacheManagerProvider.get()));
    map.put(AssistantExploreViewModel.class.getName(), () -> new AssistantExploreViewModel(assistantRepositoryProvider.get(), cacheManagerProvider.get()));
    map.put(AssistantInboxViewModel.class.getName(), () -> new AssistantInboxViewModel(assistantRepositoryProvider.get(), cacheManagerProvider.get()));
    map.put(PostDetailViewModel.class.getName(), () -> new PostDetailViewModel(apiJobManagerHandlerProvider.get(), contentApiProvider.get(), cacheManagerProvider.get(), eventQueueProvider.get()));
    map.put(LikesListViewModel.class.getName(), () -> new LikesListViewModel(feedRepositoryProvider.get(), errorHandler()));
    map.put(ChannelSelectionViewModel.class.getName(), () -> new ChannelSelectionViewModel(channelRepository2Provider.get(), channelManagerProvider.get()));
    map.put(AcknowledgementViewModel.class.getName(), () -> new AcknowledgementViewModel(featureFlagManagerProvider.get()));
    map.put(MultitenantProgramListViewModel.class.getName(), () -> new MultitenantProgramListViewModel(apiJobManagerHandlerProvider.get(), programRepositoryImplProvider.get(), errorHandler(), cacheManagerProvider.get()));
    map.put(com.weldatra.advodroid.channeldetails.ChannelAboutPageViewModel.class.getName(), () -> new com.weldatra.advodroid.channeldetails.ChannelAboutPageViewModel(channelRepository2Provider.get()));
    map.put(DiscoverViewModel.class.getName(), () -> new DiscoverViewModel(channelRepository2Provider.get(), apiJobManagerHandlerProvider.get(), errorHandler()));
    map.put(AssistantSearchViewModel.class.getName(), () -> new AssistantSearchViewModel(assistantRepositoryProvider.get(), errorHandler(), cacheManagerProvider.get()));
    map.put(AssistantDetailsViewModel.class.getName(), () -> new AssistantDetailsViewModel(cacheManagerProvider.get()));
    map.put(com.weldatra.advodroid.assistantredux.search.AllTlcLinksViewModel.class.getName(), () -> new com.weldatra.advodroid.assistantredux.search.AllTlcLinksViewModel(assistantRepositoryProvider.get()));
    // UserProfileViewModel takes five parts: both content services, the profile feed repository,
    // the cache manager and a fresh error handler.
    map.put(com.weldatra.advodroid.userprofile.fragments.UserProfileViewModel.class.getName(), () -> new com.weldatra.advodroid.userprofile.fragments.UserProfileViewModel(cacheManagerProvider.get(), contentApiProvider.get(), contentApiServiceProvider.get(), profileFeedRepositoryProvider.get(), errorHandler()));
    map.put(com.weldatra.advodroid.userprofile.fragments.EditUserProfileViewModel.class.getName(), () -> new com.weldatra.advodroid.userprofile.fragments.EditUserProfileViewModel(cacheManagerProvider.get(), contentApiServiceProvider.get(), profileFeedRepositoryProvider.get()));
    // The one entry that takes the Application, read from the context module at invocation.
    map.put(BaseFeedsViewModel.class.getName(), () -> new BaseFeedsViewModel(feedRepositoryProvider.get(), applicationContextModule.provideApplication(), assistantRepositoryProvider.get()));
    return map;
  }

  @Override
  public void injectProfileEventsHandler(ProfileEventsHandler instance) {
    // Only the job handler.
    ProfileEventsHandlerInjector.injectApiJobManagerHandler(instance, apiJobManagerHandlerProvider.get());
  }

  @Override
  public void injectSwitchProgramHandler(SwitchProgramEventHandler instance) {
    // Admin service, programsRepository (case 23) and cache manager.
    SwitchProgramEventHandlerInjector.injectMAdminService(instance, adminServiceProvider.get());
    SwitchProgramEventHandlerInjector.injectMProgramsRepository(instance, programsRepositoryProvider.get());
    SwitchProgramEventHandlerInjector.injectMCacheManager(instance, cacheManagerProvider.get());
  }

  @Override
  public void injectBottomNavigation(BottomNavigationManager instance) {
    // Program cache and feature-flag manager.
    BottomNavigationManagerInjector.injectProgramDataCacheManager(instance, programDataCacheProvider.get());
    BottomNavigationManagerInjector.injectFeatureFlagCacheManager(instance, featureFlagManagerProvider.get());
  }

  @Override
  public void injectProgramDataHelper(ProgramDataHelper instance) {
    // Fills six fields of the ProgramDataHelper passed in; mServiceInfoManager on the next lines
    // is a new instance.
    instance.mCacheManager = cacheManagerProvider.get();
    instance.mServiceInfoManager = serviceInfoManager();
    instance.mAssistantRepository = assistantRepositoryProvider.get();
    instance.mProgramsRepository = programsRepositoryProvider.get();
    // sessionManager receives profileFeedRepository, and analytics receives the admin service.
    instance.sessionManager = profileFeedRepositoryProvider.get();
    instance.analytics = adminServiceProvider.get();
  }

  @Override
  public void injectCustomTabReceiver(CustomTabBroadcastReceiver instance) {
    // mGlobalCompositeDisposable receives the same bag the application holds.
    CustomTabReceiverMembersInjector.injectApiJobManagerHandler(instance, apiJobManagerHandlerProvider.get());
    CustomTabReceiverMembersInjector.injectMEventQueue(instance, eventQueueProvider.get());
    CustomTabReceiverMembersInjector.injectMFeedRepository(instance, feedRepositoryProvider.get());
    CustomTabReceiverMembersInjector.injectMCacheManager(instance, cacheManagerProvider.get());
    CustomTabReceiverMembersInjector.injectMGlobalCompositeDisposable(instance, compositeDisposableProvider.get());
  }

  @Override
  public void injectSnackBarHandler(SnackBarEventsHandler instance) {
    // Assigned directly: the job handler.
    instance.apiJobManager = apiJobManagerHandlerProvider.get();
  }

  @Override
  public void injectAuthorizationManager(BaseAuthorizationManager instance) {
    // Bindings go by the code, not the names. programRepository receives the admin service,
    // flowRepository the auth API, profileRepository the content API service, and
    // featureFlagService the ProgramRepositoryImpl of case 22.
    BaseAuthorizationManager_MembersInjector.injectProgramRepository(instance, adminServiceProvider.get());
    BaseAuthorizationManager_MembersInjector.injectFlowRepository(instance, authApiProvider.get());
    BaseAuthorizationManager_MembersInjector.injectProfileRepository(instance, contentApiServiceProvider.get());
    BaseAuthorizationManager_MembersInjector.injectCacheManager(instance, cacheManagerProvider.get());
    BaseAuthorizationManager_MembersInjector.injectFeatureFlagService(instance, programRepositoryImplProvider.get());
  }

  @Override
  public void injectSubmissionHandler(BaseSubmissionHandler instance) {
    // Eight fields. configurationReader is a new reader for each handler, and appDatabase is the
    // main database.
    BaseSubmissionHandler_MembersInjector.injectSubmitContentService(instance, contentApi2Provider.get());
    BaseSubmissionHandler_MembersInjector.injectApiJobManagerHandler(instance, apiJobManagerHandlerProvider.get());
    BaseSubmissionHandler_MembersInjector.injectCacheManager(instance, cacheManagerProvider.get());
    BaseSubmissionHandler_MembersInjector.injectChannelManager(instance, channelManagerProvider.get());
    BaseSubmissionHandler_MembersInjector.injectEventQueue(instance, eventQueueProvider.get());
    BaseSubmissionHandler_MembersInjector.injectFeedsActionRepository(instance, feedActionsProvider.get());
    BaseSubmissionHandler_MembersInjector.injectConfigurationReader(instance, configurationReader());
    BaseSubmissionHandler_MembersInjector.injectAppDatabase(instance, applicationDataBaseProvider.get());
  }

  @Override
  public void injectFeedWebViewActivity(FeedWebViewActivity instance) {
    // Called from injectSuperActivity. A direct call sets only mFeedRepository (case 30), not the
    // base fields.
    FeedWebViewActivity_MembersInjector.injectMFeedRepository(instance, feedRepositoryImplProvider.get());
  }

  @Override
  public void injectCommentsWebViewActivity(CommentsWebViewActivity instance) {
    // Like the method above, a direct call sets only these two fields and not the SuperActivity
    // base fields.
    CommentsWebViewActivityMembersInjector.injectCacheManager(instance, cacheManagerProvider.get());
    CommentsWebViewActivityMembersInjector.injectMApiJobManagerHandler(instance, apiJobManagerHandlerProvider.get());
  }

  @Override
  public void injectSliderImageActivity(com.weldatra.advodroid.customviews.SliderImageActivity instance) {
    // Cache manager and the concrete FeedRepositoryImpl.
    app.hilt.activity.SliderImageActivity_MembersInjector.injectCacheManager(instance, cacheManagerProvider.get());
    app.hilt.activity.SliderImageActivity_MembersInjector.injectFeedRepository(instance, feedRepositoryImplProvider.get());
  }

  @Override
  public void injectWelcomeActivity(WelcomeActivity instance) {
    // injectMembers also reaches this method for a WelcomeActivity.
    WelcomeActivity_MembersInjector.injectMAdminService(instance, adminServiceProvider.get());
    WelcomeActivity_MembersInjector.injectMProgramsRepository(instance, programsRepositoryProvider.get());
  }

  @Override
  public void injectMigration(Migration0_40500 instance) {
    // Only programsRepository (case 23).
    Migration0_40500_MembersInjector.injectProgramsRepository(instance, programsRepositoryProvider.get());
  }

  @Override
  public void injectDeepLinkHandler(DeeplinkHandler instance) {
    // Assigned directly. userManager receives the assistant repository, eventHub the
    // apiJobManagerHandler, and programDataHelper the case 3 singleton.
    instance.cacheManager = cacheManagerProvider.get();
    instance.userManager = assistantRepositoryProvider.get();
    instance.eventHub = apiJobManagerHandlerProvider.get();
    instance.programDataHelper = programDataHelperProvider.get();
  }

  @Override
  public void injectUpdateContentJob(UpdateContentJob instance) {
    // Five fields. configurationReader is new for each job.
    UpdateContentJobMembersInjector.injectSubmitContentService(instance, contentApi2Provider.get());
    UpdateContentJobMembersInjector.injectFeedRepository(instance, feedRepositoryProvider.get());
    UpdateContentJobMembersInjector.injectApiJobManagerHandler(instance, apiJobManagerHandlerProvider.get());
    UpdateContentJobMembersInjector.injectConfigurationReader(instance, configurationReader());
    UpdateContentJobMembersInjector.injectFeedsActionRepository(instance, feedActionsProvider.get());
  }

  @Override
  public void injectAssistantDataSourceFactory(AssistantDataSourceFactory instance) {
    // Only the assistant repository.
    AssistantDataSourceFactoryMembersInjector.injectRepository(instance, assistantRepositoryProvider.get());
  }

  @Override
  public void injectVideoPlayerController(VideoPlayerController instance) {
    // No field of its class is injected.
  }

  @Override
  public void injectFeedItemActions(FeedItemActions instance) {
    // A FeedItemActions is filled through ActionBottomBarClickHandlerMembersInjector with four
    // singletons.
    ActionBottomBarClickHandlerMembersInjector.injectMCacheManager(instance, cacheManagerProvider.get());
    ActionBottomBarClickHandlerMembersInjector.injectMEventQueue(instance, eventQueueProvider.get());
    ActionBottomBarClickHandlerMembersInjector.injectMApiJobManagerHandler(instance, apiJobManagerHandlerProvider.get());
    ActionBottomBarClickHandlerMembersInjector.injectMFeedsActionRepository(instance, feedActionsProvider.get());
  }

  @Override
  public void injectFeedCardModel(FeedCardModel instance) {
    // A FeedCardModel is filled through OnboardingCard_MembersInjector.
    OnboardingCard_MembersInjector.injectApiJobManagerHandler(instance, apiJobManagerHandlerProvider.get());
    OnboardingCard_MembersInjector.injectFeedRepository(instance, feedRepositoryProvider.get());
  }

  @Override
  public void injectFeedCardClickHandler(BaseArticleCardClickHandler instance) {
    // channelRepository receives channelRepository2 (case 25).
    BaseArticleCardClickHandlerMembersInjector.injectEventQueue(instance, eventQueueProvider.get());
    BaseArticleCardClickHandlerMembersInjector.injectCacheManager(instance, cacheManagerProvider.get());
    BaseArticleCardClickHandlerMembersInjector.injectApiJobManagerHandler(instance, apiJobManagerHandlerProvider.get());
    BaseArticleCardClickHandlerMembersInjector.injectChannelRepository(instance, channelRepository2Provider.get());
  }

  @Override
  public void injectWelcomeVideoCardDataModel(WelcomeVideoCardDataModel instance) {
    // Only the job handler.
    WelcomeVideoCardMembersInjector.injectApiJobManagerHandler(instance, apiJobManagerHandlerProvider.get());
  }

  @Override
  public void injectProfilePagingSource(ProfilePagingSource instance) {
    // profileRepository receives profileFeedRepository (case 21).
    OrgChartPageListDataSourceInjector.injectProfileRepository(instance, profileFeedRepositoryProvider.get());
  }

  @Override
  public void injectBookmarkContentJob(BookmarkContentJob instance) {
    // Content API service and feedRepository (case 31).
    BookmarkContentJobMembersInjector.injectUserActionService(instance, contentApiServiceProvider.get());
    BookmarkContentJobMembersInjector.injectFeedRepository(instance, feedRepositoryProvider.get());
  }

  @Override
  public void injectPollCardHandler(PollCardHandler instance) {
    // No field of its class is injected.
  }

  @Override
  public AdminService adminService() {
    // Returns the same singleton the inject methods hand out, building it on first use.
    return adminServiceProvider.get();
  }

  @Override
  public ContentApi contentApi() {
    // Same case 9 instance as the inject methods use.
    return contentApiProvider.get();
  }

  @Override
  public void injectAuthSessionHelper(AuthSessionHelper instance) {
    // No field of its class is injected.
  }

  @Override
  public void injectAssistantUserActionsHandler(AssistantUserActionsHandler instance) {
    // Three singletons.
    AssistantUserActionsHandlerMembersInjector.injectMEventQueue(instance, eventQueueProvider.get());
    AssistantUserActionsHandlerMembersInjector.injectMJobManagerHandler(instance, apiJobManagerHandlerProvider.get());
    AssistantUserActionsHandlerMembersInjector.injectMCacheManager(instance, cacheManagerProvider.get());
  }

  @Override
  public void injectAssistantActionJob(AssistantActionJob instance) {
    // Assistant service and assistant repository.
    AssistantActionJobMembersInjector.injectAssistantService(instance, assistantServiceProvider.get());
    AssistantActionJobMembersInjector.injectAssistantRepository(instance, assistantRepositoryProvider.get());
  }

  @Override
  public void injectContentViewedJob(ContentViewedJob instance) {
    // Content API service and feedRepository (case 31).
    ContentViewedJobMembersInjector.injectUserActionService(instance, contentApiServiceProvider.get());
    ContentViewedJobMembersInjector.injectFeedRepository(instance, feedRepositoryProvider.get());
  }

  @Override
  public void injectAssistantResourcesPageKeyedDataSource(AssistantResourcesPageKeyedDataSource instance) {
    // feedRepository here is case 31, not the assistant repository.
    AssistantResourcesPageKeyedDataSourceMembersInjector.injectFeedRepository(instance, feedRepositoryProvider.get());
  }

  @Override
  public void injectAssistantServicesPageKeyedDataSource(AssistantServicesPageKeyedDataSource instance) {
    // Only the assistant repository.
    AssistantServicesPageKeyedDataSourceMembersInjector.injectRepository(instance, assistantRepositoryProvider.get());
  }

  @Override
  public void injectContentPicker(ContentPickerManager instance) {
    // A new ContentPickerFactory on each call, built outside the graph.
    ContentPickerInjector.injectPickerManager(instance, new ContentPickerFactory());
  }

  @Override
  public void injectFollowChannelJob(FollowChannelJob instance) {
    // Content API service and channelRepository2.
    FollowChannelJobMembersInjector.injectUserActionService(instance, contentApiServiceProvider.get());
    FollowChannelJobMembersInjector.injectChannelRepository(instance, channelRepository2Provider.get());
  }

  @Override
  public void injectQuestionCard(QuestionCard instance) {
    // Job handler and feedRepository (case 31).
    QuestionCardInjector.injectApiJobManagerHandler(instance, apiJobManagerHandlerProvider.get());
    QuestionCardInjector.injectFeedRepository(instance, feedRepositoryProvider.get());
  }

  @Override
  public void injectAssistantActionHandler(AssistantActionHandler instance) {
    // No field of its class is injected.
  }

  @Override
  public void injectCardDismissHandler(CardDismissHandler instance) {
    // No field of its class is injected.
  }

  @Override
  public void injectPushNotifier(PushNotifier instance) {
    // Assigned directly: the job handler.
    instance.mApiJobManagerHandler = apiJobManagerHandlerProvider.get();
  }

  @Override
  public void injectAssistantInboxWidget(AssistantInboxWidget instance) {
    // The large widget takes only the program cache.
    instance.mProgramDataCacheManager = programDataCacheProvider.get();
  }

  @Override
  public void injectAssistantInboxWidgetSmall(AssistantInboxWidgetSmall instance) {
    // The small widget also takes the assistant repository.
    instance.mAssistantRepository = assistantRepositoryProvider.get();
    instance.mProgramDataCacheManager = programDataCacheProvider.get();
  }

  @Override
  public void injectAssistantWidgetViewsFactory(widgetfactory.AssistantWidgetViewsFactory instance) {
    // Only the assistant service.
    instance.assistantService = assistantServiceProvider.get();
  }

  @Override
  public void injectSearchRepository(SearchRepository instance) {
    // No field of its class is injected.
  }

  @Override
  public void injectFetchFeedItemJob(FetchFeedItemJob instance) {
    // The feedRepository field receives feedActions (case 32).
    FetchFeedItemJob_MembersInjector.injectFeedRepository(instance, feedActionsProvider.get());
  }

  @Override
  public void injectDeviceToken(DeviceToken instance) {
    // Only the admin service.
    DeviceToken_MembersInjector.injectMAdminService(instance, adminServiceProvider.get());
  }

  @Override
  public void injectPostShareJob(PostShareJob instance) {
    // feedRepository here receives feedActions, not case 31.
    PostShareJobMembersInjector.injectUserActionService(instance, contentApiServiceProvider.get());
    PostShareJobMembersInjector.injectCacheManager(instance, cacheManagerProvider.get());
    PostShareJobMembersInjector.injectFeedRepository(instance, feedActionsProvider.get());
  }

  @Override
  public void injectResetUnviewedCounterJob(ResetUnviewedCounterJob instance) {
    // feedActivityService receives the feed API.
    ResetUnviewedCounterJobMembersInjector.injectFeedActivityService(instance, feedApiProvider.get());
  }

  @Override
  public void injectSubmitAnswerJob(SubmitAnswerJob instance) {
    // Three fields, among them the auth API.
    SubmitAnswerJobMembersInjector.injectUserActionService(instance, contentApiServiceProvider.get());
    SubmitAnswerJobMembersInjector.injectAuthenticationService(instance, authApiProvider.get());
    SubmitAnswerJobMembersInjector.injectFeedRepository(instance, feedRepositoryProvider.get());
  }

  @Override
  public void injectSubmitContentJob(SubmitContentJob instance) {
    // configurationReader is new for each job.
    SubmitContentJobInjector.injectMSubmitContentService(instance, contentApi2Provider.get());
    SubmitContentJobInjector.injectMCacheManager(instance, cacheManagerProvider.get());
    SubmitContentJobInjector.injectMConfigurationReader(instance, configurationReader());
  }

  @Override
  public void injectUploadProfileImageJob(UploadProfileImageJob instance) {
    // Content API service and cache manager.
    UploadProfileImageJobMembersInjector.injectUserActionService(instance, contentApiServiceProvider.get());
    UploadProfileImageJobMembersInjector.injectCacheManager(instance, cacheManagerProvider.get());
  }

  @Override
  public void injectImageUploadJob(ImageUploadJob instance) {
    // Five direct assignments: both content services, the cache manager, the job repository of
    // case 16, and contentApi2.
    instance.submitService = contentApiServiceProvider.get();
    instance.contentService = contentApiProvider.get();
    instance.cacheManager = cacheManagerProvider.get();
    instance.jobRepository = jobRepositoryProvider.get();
    instance.submitContentService = contentApi2Provider.get();
  }

  @Override
  public void injectUploadVideoJob(UploadVideoJob instance) {
    // Six fields, among them the channel manager and a new configuration reader.
    UploadVideoJobInjector.injectMSubmitContentService(instance, contentApi2Provider.get());
    UploadVideoJobInjector.injectMContentService(instance, contentApiProvider.get());
    UploadVideoJobInjector.injectMCacheManager(instance, cacheManagerProvider.get());
    UploadVideoJobInjector.injectMJobRepository(instance, jobRepositoryProvider.get());
    UploadVideoJobInjector.injectChannelManager(instance, channelManagerProvider.get());
    UploadVideoJobInjector.injectConfigurationReader(instance, configurationReader());
  }

  @Override
  public void injectUpdateProgramMembershipJob(UpdateProgramMemberShipJob instance) {
    // Admin service and feedRepository (case 31).
    UpdateProgramMemberShipJobMembersInjector.injectAdminService(instance, adminServiceProvider.get());
    UpdateProgramMemberShipJobMembersInjector.injectFeedRepository(instance, feedRepositoryProvider.get());
  }

  @Override
  public void injectTodoBoundaryCallback(TodoBoundaryCallback instance) {
    // Only the assistant repository.
    TodoBoundaryCallbackMembersInjector.injectRepository(instance, assistantRepositoryProvider.get());
  }

  @Override
  public void injectSyncManager(AssistantDataFetcherHelper instance) {
    // apiService receives the assistant repository and itemMapper the admin service. errorHandler
    // is new for each instance.
    instance.apiService = assistantRepositoryProvider.get();
    instance.itemMapper = adminServiceProvider.get();
    instance.cacheManager = cacheManagerProvider.get();
    instance.errorHandler = errorHandler();
  }

  @Override
  public void injectLikeContentJob(LikeContentJob instance) {
    // Content API service and feedRepository.
    LikeContentJobMembersInjector.injectUserActionService(instance, contentApiServiceProvider.get());
    LikeContentJobMembersInjector.injectFeedRepository(instance, feedRepositoryProvider.get());
  }

  @Override
  public void injectAnalyticsTracker(AnalyticsTracker instance) {
    // No field of its class is injected.
  }

  @Override
  public void injectAssistantPageListDataSource(AssistantPageListDataSource instance) {
    // Assistant repository and cache manager.
    AssistantPageListDataSourceMembersInjector.injectRepository(instance, assistantRepositoryProvider.get());
    AssistantPageListDataSourceMembersInjector.injectCacheManager(instance, cacheManagerProvider.get());
  }

  @Override
  public void injectPreferencesFragment(SCPreferencesFragment instance) {
    // Admin service, event queue and program cache. inject(SCPreferencesFragment) also ends here.
    SCPreferencesFragmentMembersInjector.injectAdminService(instance, adminServiceProvider.get());
    SCPreferencesFragmentMembersInjector.injectEventQueue(instance, eventQueueProvider.get());
    SCPreferencesFragmentMembersInjector.injectProgramDataCacheManager(instance, programDataCacheProvider.get());
  }

  @Override
  public void injectConfigurationReader(ConfigurationReader instance) {
    // For readers made outside this component. configurationReader() does the same step for the
    // readers it makes.
    ConfigurationReaderMembersInjector.injectCacheManager(instance, cacheManagerProvider.get());
  }

  @Override
  public void injectMessageProcessor(MessageProcessor instance) {
    // The cacheManager field receives the program cache (case 15), not CacheManager.
    MessageProcessorMembersInjector.injectCacheManager(instance, programDataCacheProvider.get());
  }

  @Override
  public void injectCommentsRepository(CommentsRepository instance) {
    // No field of its class is injected.
  }

  @Override
  public void injectImageSubmitJob(ImageSubmitJob instance) {
    // A new reader for each job.
    instance.configurationReader = configurationReader();
  }

  @Override
  public void injectLogoutJob(LogoutJob instance) {
    // Admin service and program cache.
    LogoutJobInjector.injectAdminService(instance, adminServiceProvider.get());
    LogoutJobInjector.injectProgramDataCacheManager(instance, programDataCacheProvider.get());
  }

  @Override
  public void injectAcknowledgeJob(AcknowledgeJob instance) {
    // feedActions receives feedRepository (case 31).
    instance.assistantService = assistantServiceProvider.get();
    instance.feedActions = feedRepositoryProvider.get();
  }

  @Override
  public void injectEventJob(EventJob instance) {
    // Only the assistant service.
    instance.assistantService = assistantServiceProvider.get();
  }

  @Override
  public void injectShareHelper(ShareHelper instance) {
    // No field of its class is injected.
  }

  // One class serves all thirty-five singletons. The id picks the switch case, and the component
  // reference lets each case reach modules, helpers and the other providers when get() runs.
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerWeldaTraApplication_HiltComponents_SingletonC component;

    private final int id;

    SwitchingProvider(DaggerWeldaTraApplication_HiltComponents_SingletonC component, int id) {
      this.component = component;
      this.id = id;
    }

    @Override
    public T get() {
      DaggerWeldaTraApplication_HiltComponents_SingletonC c = component;
      // The (T) casts are unchecked: only the id ties a case to its field's type, so each id must
      // stay paired with the type it has in initialize().
      switch (id) {
        case 0: return (T) DatabaseModuleDatabaseFactory.provideApplicationDataBase(c.databaseModule, c.context());
        case 1: return (T) CacheDatabaseFactory.provideCacheDataBase(c.databaseModule, c.context());
        case 2: return (T) CompositeDisposableFactory.provideCompositeDisposable(c.databaseModule);
        case 3: return (T) ProgramDataHelperFactory.provideProgramDataHelper(c.databaseModule, c.context());
        case 4: return (T) AnalyticsTrackerFactory.provideAnalyticsTracker(c.databaseModule);
        case 5: return (T) UtilModuleUtilFactory.provideUtil(c.utilModule);
        // Cases 6 to 12 each call serviceInfoManager(), so each service is created with its own
        // instance.
        case 6: return (T) ApiServiceAFactory.provideApiServiceA(c.networkModule, c.serviceInfoManager());
        case 7: return (T) ApiServiceBFactory.provideApiServiceB(c.networkModule, c.serviceInfoManager());
        case 8: return (T) AuthenticationServiceFactory.provideAuthenticationService(c.networkModule, c.serviceInfoManager());
        case 9: return (T) SecondaryServiceFactory.provideSecondaryService(c.networkModule, c.serviceInfoManager());
        case 10: return (T) TertiaryServiceFactory.provideTertiaryService(c.networkModule, c.serviceInfoManager());
        case 11: return (T) QuaternaryServiceFactory.provideQuaternaryService(c.networkModule, c.serviceInfoManager());
        case 12: return (T) QuinaryServiceFactory.provideQuinaryService(c.networkModule, c.serviceInfoManager());
        case 13: return (T) new AssistantService(c.serviceInfoManager());
        case 14: return (T) new app.data.programs.ProgramRepository(c.applicationDataBaseProvider.get());
        case 15: return (T) new app.cache.ProgramRepository();
        // Several cases build an object and pass it through a module bind method. DoubleCheck
        // stores what that method returns.
        case 16: return (T) ProfileStoreFactory.bindProfileStore(c.databaseModule, new ProfileStoreImpl(c.applicationDataBaseProvider.get()));
        case 17: return (T) new JobTracker(c.jobRepositoryProvider.get());
        case 18: return (T) ImageLoaderFactory.provideImageLoader(c.networkModule, c.context(), c.jobTrackerProvider.get());
        case 19: return (T) new RecentTimestampTracker();
        case 20: return (T) DatabaseBindingFactory.bindProgramRepository(c.databaseModule, new AssistantRepositoryImpl(new app.assistant.AssistantRepository(c.applicationDataBaseProvider.get(), new AssistantApiClient(c.adminServiceProvider.get(), c.assistantServiceProvider.get()), c.cacheApplicationDataBaseProvider.get())));
        case 21: return (T) TokenStoreFactory.bindTokenStore(c.databaseModule, new app.feed.FeedRepositoryImpl(new LocalDataSource(c.applicationDataBaseProvider.get(), c.contentApiServiceProvider.get()), new RemoteFeedDataSource(c.contentApiProvider.get())));
        case 22: return (T) new ProgramRepositoryImpl(c.programsDataSource(), c.programDatabaseRepositoryProvider.get(), c.programDataCacheProvider.get());
        case 23: return (T) SyncManagerFactory.bindSyncManager(c.databaseModule, c.programRepositoryImplProvider.get());
        case 24: return (T) new FeatureFlagManager(c.programsRepositoryProvider.get());
        case 25: return (T) SessionStoreFactory.bindSessionStore(c.databaseModule, new ChannelRepository(c.channelDataSource(), new CardsModelFactory()));
        // A block because the manager needs a field set after creation and before DoubleCheck
        // stores it.
        case 26: {
          ChannelManager instance = ChannelCacheManagerFactory.newInstance(c.channelRepository2Provider.get());
          ChannelCacheManagerMembersInjector.injectMProgramDataCacheManager(instance, c.programDataCacheProvider.get());
          return (T) instance;
        }
        case 27: return (T) new ProfileManager(c.profileFeedRepositoryProvider.get());
        // Java evaluates these arguments left to right. A cold first get therefore builds case 27
        // (and 21 under it), then 26 (then 25), 17 (then 16), 19, a fresh AssistantManager over
        // 20, then 15, and finally 24 (then 23 and 22). Each is stored by its own DoubleCheck.
        case 28: return (T) new CacheManager(c.profileManagerProvider.get(), c.channelManagerProvider.get(), c.jobTrackerProvider.get(), c.recentTimestampTrackerProvider.get(), c.assistantManager(), c.programDataCacheProvider.get(), c.featureFlagManagerProvider.get());
        case 29: return (T) new FeedContentFetcher(c.contentApiProvider.get());
        // The four data-source helpers run here and nowhere else. This case runs once, so each of
        // them is made once.
        case 30: return (T) new FeedRepositoryImpl(c.feedDataSource(), new CardsModelFactory(), c.cacheContentListDataSource(), c.feedPagingSourceFactory(), c.actionDataSource(), c.programDataCacheProvider.get());
        case 31: return (T) ChannelStoreFactory.bindChannelStore(c.databaseModule, c.feedRepositoryImplProvider.get());
        case 32: return (T) ChannelRepositoryFactory.bindChannelRepository(c.databaseModule, c.feedRepositoryProvider.get());
        case 33: return (T) new FeedCacheStore();
        case 34: return (T) new UploadContentRepository(c.applicationDataBaseProvider.get());
        // Reached only for an id that has no case.
        default: throw new AssertionError(id);
      }
    }
  }

  // Collects the four modules. Setters may be called in any order and more than once, and the last
  // value set wins.
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private DatabaseModule databaseModule;

    private NetworkModule networkModule;

    private UtilModule utilModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Null is rejected in the setter, so a null module fails at the call that passed it rather
      // than in build().
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder utilModule(UtilModule utilModule) {
      this.utilModule = Preconditions.checkNotNull(utilModule);
      return this;
    }

    public DaggerWeldaTraApplication_HiltComponents_SingletonC build() {
      // The context module is the only one that must be set, and build() fails without it.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // A module left out is made with its no-argument constructor. For example,
      // builder().applicationContextModule(m).build() gets a new DatabaseModule, NetworkModule and
      // UtilModule.
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (utilModule == null) {
        this.utilModule = new UtilModule();
      }
      // Each build() returns a new component with its own DoubleCheck providers. Two components
      // each build their own singletons.
      return new DaggerWeldaTraApplication_HiltComponents_SingletonC(applicationContextModule, databaseModule, networkModule, utilModule);
    }
  }
}
