/*
 * Fills the four injected fields of BottomSheetShareDialog. The constructor keeps one provider per
 * field. injectMembers pulls a value from each provider in turn and passes it to a static helper
 * for that field; each helper is a plain assignment that can also be used on its own. Whether two
 * injections share an instance depends on the providers, not on this class.
 */
package app.sharedialog;

import com.weldatra.advodroid.util.EventQueue;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.cache.ProgramRepository;

import app.feed.repository.FeedActions;

import jobs.ApiJobManagerHandler;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class BottomSheetShareDialogMembersInjector implements MembersInjector<BottomSheetShareDialog> {
  /**
   * Providers are stored instead of values, so each injectMembers call asks for its values afresh.
   */
  private final Provider<FeedActions> feedActionsProvider;
  private final Provider<EventQueue> eventQueueProvider;
  private final Provider<ApiJobManagerHandler> jobManagerHandlerProvider;
  private final Provider<ProgramRepository> programRepositoryProvider;

  public BottomSheetShareDialogMembersInjector(Provider<FeedActions> feedActionsProvider,
      Provider<EventQueue> eventQueueProvider,
      Provider<ApiJobManagerHandler> jobManagerHandlerProvider,
      Provider<ProgramRepository> programRepositoryProvider) {
    this.feedActionsProvider = feedActionsProvider;
    this.eventQueueProvider = eventQueueProvider;
    this.jobManagerHandlerProvider = jobManagerHandlerProvider;
    this.programRepositoryProvider = programRepositoryProvider;
  }

  @Override
  public void injectMembers(BottomSheetShareDialog instance) {
    // The order is feed actions, event queue, job manager, then repository; each get happens just
    // before its assignment.
    injectFeedsActionRepository(instance, feedActionsProvider.get());
    injectEventQueue(instance, eventQueueProvider.get());
    injectJobManagerHandler(instance, jobManagerHandlerProvider.get());
    injectProgramDataCacheManager(instance, programRepositoryProvider.get());
  }

  /**
   * Each annotation records the field that its helper writes.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.ui.common.sharedialog.fragments.BottomSheetShareDialog.feedsActionRepository")
  public static void injectFeedsActionRepository(BottomSheetShareDialog instance,
      FeedActions feedsActionRepository) {
    instance.feedsActionRepository = feedsActionRepository;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.ui.common.sharedialog.fragments.BottomSheetShareDialog.mEventQueue")
  public static void injectEventQueue(BottomSheetShareDialog instance, EventQueue mEventQueue) {
    instance.mEventQueue = mEventQueue;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.ui.common.sharedialog.fragments.BottomSheetShareDialog.mJobManagerHandler")
  public static void injectJobManagerHandler(BottomSheetShareDialog instance,
      ApiJobManagerHandler mJobManagerHandler) {
    instance.mJobManagerHandler = mJobManagerHandler;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.ui.common.sharedialog.fragments.BottomSheetShareDialog.programDataCacheManager")
  public static void injectProgramDataCacheManager(BottomSheetShareDialog instance,
      ProgramRepository programRepository) {
    instance.programDataCacheManager = programRepository;
  }
}
