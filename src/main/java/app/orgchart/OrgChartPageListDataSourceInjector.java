package app.orgchart;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.feed.FeedRepository;

@DaggerGenerated
@QualifierMetadata
public final class OrgChartPageListDataSourceInjector implements MembersInjector<OrgChartPageListDataSource> {
  /**
   * Writes the feed repository into mProfileRepository; the signature string must match that
   * field's name.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.userprofile.orgChart.OrgChartPageListDataSource.mProfileRepository")
  public static void injectProfileRepository(OrgChartPageListDataSource instance,
      FeedRepository profileRepository) {
    instance.mProfileRepository = profileRepository;
  }
}
