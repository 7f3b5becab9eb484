/*
 * Sets a ProfilePagingSource's profile repository field, which is typed as FeedRepository.
 * injectMembers takes a value from the provider on each call and passes it to the static setter,
 * which can also be called directly with a chosen repository.
 */
package app.orgchart;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.feed.FeedRepository;

@DaggerGenerated
@QualifierMetadata
public final class OrgChartPageListDataSourceInjector implements MembersInjector<ProfilePagingSource> {
  /**
   * The provider is only asked in injectMembers, so building the injector fetches no repository.
   */
  private final Provider<FeedRepository> profileRepositoryProvider;

  public OrgChartPageListDataSourceInjector(
      Provider<FeedRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  public static MembersInjector<ProfilePagingSource> create(
      Provider<FeedRepository> profileRepositoryProvider) {
    return new OrgChartPageListDataSourceInjector(profileRepositoryProvider);
  }

  @Override
  public void injectMembers(ProfilePagingSource instance) {
    injectProfileRepository(instance, profileRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.userprofile.orgChart.OrgChartPageListDataSource.mProfileRepository")
  public static void injectProfileRepository(ProfilePagingSource instance,
      FeedRepository profileRepository) {
    instance.mProfileRepository = profileRepository;
  }
}
