/*
 * Sets an AssistantResourcesPageKeyedDataSource's feedRepository field from a Provider.
 * injectMembers takes one repository from the provider per instance and passes it to the static
 * injectFeedRepository, which assigns the field and can also be called directly.
 */
package app.feed.actions;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.feed.repository.FeedRepository;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AssistantResourcesPageKeyedDataSourceMembersInjector implements MembersInjector<AssistantResourcesPageKeyedDataSource> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  public AssistantResourcesPageKeyedDataSourceMembersInjector(Provider<FeedRepository> feedRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  @Override
  public void injectMembers(AssistantResourcesPageKeyedDataSource instance) {
    // Must run before the first loadPage, which calls fetchResourcesPage on this field.
    injectFeedRepository(instance, feedRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.assistantredux.data.AssistantResourcesPageKeyedDataSource.mFeedRepository")
  public static void injectFeedRepository(AssistantResourcesPageKeyedDataSource instance,
      FeedRepository feedRepository) {
    instance.feedRepository = feedRepository;
  }
}
