/*
 * Dagger members injector for MessageProcessor. It holds a ProgramRepository provider, and on each
 * injectMembers call it takes one instance and writes it into the processor's public cacheManager
 * field through the static helper. That helper can also be called directly with a repository the
 * caller already has.
 */
package app.assistant.search;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.cache.ProgramRepository;

@QualifierMetadata
@DaggerGenerated
public final class MessageProcessorMembersInjector implements MembersInjector<MessageProcessor> {
  private final Provider<ProgramRepository> cacheManagerProvider;

  public MessageProcessorMembersInjector(
      Provider<ProgramRepository> cacheManagerProvider) {
    this.cacheManagerProvider = cacheManagerProvider;
  }

  public static MembersInjector<MessageProcessor> create(
      Provider<ProgramRepository> cacheManagerProvider) {
    return new MessageProcessorMembersInjector(cacheManagerProvider);
  }

  @Override
  public void injectMembers(MessageProcessor instance) {
    // MessageProcessor's attachAvatar reads this field in "search" mode, so the field must be
    // filled before any avatar is attached.
    injectCacheManager(instance, cacheManagerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.assistantredux.search.MessageProcessor.mProgramDataCacheManager")
  public static void injectCacheManager(MessageProcessor instance, ProgramRepository cacheManager) {
    instance.cacheManager = cacheManager;
  }
}
