/*
 * Assigns the three injectable fields of AssistantUserActionsHandler, with one static method per
 * field. Each method is a plain field write on the given instance, replacing whatever the field
 * held before.
 */
package app.assistant3;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.util.EventQueue;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import jobs.ApiJobManagerHandler;

@QualifierMetadata
@DaggerGenerated
public final class AssistantUserActionsHandlerMembersInjector implements MembersInjector<AssistantUserActionsHandler> {
  @Override
  public void injectMembers(AssistantUserActionsHandler instance) {
    // Fields are assigned through the static inject methods below.
  }

  /**
   * The annotation records which field the method fills; the method itself only assigns
   * mEventQueue.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.assistantredux.AssistantUserActionsHandler.mEventQueue")
  public static void injectMEventQueue(AssistantUserActionsHandler instance, EventQueue eventQueue) {
    instance.mEventQueue = eventQueue;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.assistantredux.AssistantUserActionsHandler.mJobManagerHandler")
  public static void injectMJobManagerHandler(AssistantUserActionsHandler instance, ApiJobManagerHandler jobManagerHandler) {
    instance.mJobManagerHandler = jobManagerHandler;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.assistantredux.AssistantUserActionsHandler.mCacheManager")
  public static void injectMCacheManager(AssistantUserActionsHandler instance, CacheManager cacheManager) {
    instance.mCacheManager = cacheManager;
  }
}
