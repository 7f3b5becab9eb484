/*
 * Fills AllCommandsFragment's repository field for Dagger. The constructor keeps a provider, and
 * each injectMembers call takes a repository from it and writes it into the fragment's public
 * field through the static helper.
 */
package app.assistant.search;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import assistant.AssistantRepository;

@QualifierMetadata
@DaggerGenerated
public final class AllCommandsFragmentMembersInjector implements MembersInjector<AllCommandsFragment> {
  private final Provider<AssistantRepository> assistantRepositoryProvider;

  public AllCommandsFragmentMembersInjector(
      Provider<AssistantRepository> assistantRepositoryProvider) {
    this.assistantRepositoryProvider = assistantRepositoryProvider;
  }

  public static MembersInjector<AllCommandsFragment> create(
      Provider<AssistantRepository> assistantRepositoryProvider) {
    return new AllCommandsFragmentMembersInjector(assistantRepositoryProvider);
  }

  @Override
  public void injectMembers(AllCommandsFragment instance) {
    // The provider is asked on every injection, so whether fragments share one repository depends
    // on how the repository is bound, not on this class.
    injectAssistantRepository(instance, assistantRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.assistantredux.search.AllCommandsFragment.mAssistantRepository")
  public static void injectAssistantRepository(AllCommandsFragment instance,
      AssistantRepository assistantRepository) {
    instance.assistantRepository = assistantRepository;
  }
}
