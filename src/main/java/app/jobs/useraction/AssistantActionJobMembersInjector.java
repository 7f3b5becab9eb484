/*
 * Dagger members injector that copies one AssistantService and one AssistantRepository from its
 * providers into an AssistantActionJob's public fields.
 */
package app.jobs.useraction;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import assistant.AssistantRepository;

import api2.AssistantService;

@DaggerGenerated
@QualifierMetadata
public final class AssistantActionJobMembersInjector implements MembersInjector<AssistantActionJob> {
  private final Provider<AssistantService> mAssistantServiceProvider;

  private final Provider<AssistantRepository> mAssistantRepositoryProvider;

  public AssistantActionJobMembersInjector(
      Provider<AssistantService> mAssistantServiceProvider,
      Provider<AssistantRepository> mAssistantRepositoryProvider) {
    this.mAssistantServiceProvider = mAssistantServiceProvider;
    this.mAssistantRepositoryProvider = mAssistantRepositoryProvider;
  }

  @Override
  public void injectMembers(AssistantActionJob instance) {
    injectAssistantService(instance, mAssistantServiceProvider.get());
    injectAssistantRepository(instance, mAssistantRepositoryProvider.get());
  }

  /**
   * Each static setter writes the job's field directly, which is why those fields are public
   * rather than private.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.AssistantActionJob.mAssistantService")
  public static void injectAssistantService(AssistantActionJob instance,
      AssistantService mAssistantService) {
    instance.assistantService = mAssistantService;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.AssistantActionJob.mAssistantRepository")
  public static void injectAssistantRepository(AssistantActionJob instance,
      AssistantRepository mAssistantRepository) {
    instance.assistantRepository = mAssistantRepository;
  }
}
