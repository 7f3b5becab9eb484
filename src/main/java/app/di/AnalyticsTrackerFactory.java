/*
 * Supplies the AnalyticsTracker from DatabaseModule. get() delegates to the static
 * provideAnalyticsTracker, which calls the module method and throws if it returns null. The
 * factory keeps no instance, so each direct get() calls the module again.
 */
package app.di;

import app.analytics.AnalyticsTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  private final DatabaseModule module;

  public AnalyticsTrackerFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsTracker get() {
    return provideAnalyticsTracker(module);
  }

  public static AnalyticsTracker provideAnalyticsTracker(DatabaseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsTracker());
  }
}
