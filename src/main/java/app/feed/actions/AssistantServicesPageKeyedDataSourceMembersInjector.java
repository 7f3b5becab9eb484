/*
 * Sets an AssistantServicesPageKeyedDataSource's repository field from a Provider. injectMembers
 * takes one repository from the provider per instance and passes it to the static
 * injectRepository, which assigns the field and can also be called directly.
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
public final class AssistantServicesPageKeyedDataSourceMembersInjector implements MembersInjector<AssistantServicesPageKeyedDataSource> {
  private final Provider<AssistantRepository> repositoryProvider;

  public AssistantServicesPageKeyedDataSourceMembersInjector(Provider<AssistantRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(AssistantServicesPageKeyedDataSource instance) {
    // Must run before the first loadPage, which calls fetchServices on this field.
    injectRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.assistantredux.data.AssistantServicesPageKeyedDataSource.mAssistantRepository")
  public static void injectRepository(AssistantServicesPageKeyedDataSource instance,
      AssistantRepository repository) {
    instance.repository = repository;
  }
}
