/*
 * Sets an AssistantDataSourceFactory's public assistantRepository field from a Provider.
 * injectMembers takes one value from the provider per instance and hands it to the static
 * injectRepository, which can also be called directly to assign a chosen repository.
 */
package app.feed.actions;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import assistant.AssistantRepository;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AssistantDataSourceFactoryMembersInjector implements MembersInjector<AssistantDataSourceFactory> {
  private final Provider<AssistantRepository> repositoryProvider;

  public AssistantDataSourceFactoryMembersInjector(Provider<AssistantRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(AssistantDataSourceFactory instance) {
    // Called once for each instance, so each factory gets whatever the provider returns at that
    // moment.
    injectRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.assistantredux.data.AssistantDataSourceFactory.mAssistantRepository")
  public static void injectRepository(AssistantDataSourceFactory instance, AssistantRepository repository) {
    instance.assistantRepository = repository;
  }
}
