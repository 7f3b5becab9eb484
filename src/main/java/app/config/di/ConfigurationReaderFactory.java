/*
 * Dagger factory that builds a ConfigurationReader through its no-argument constructor; each get()
 * call returns a new object, since singleton caching is left to the component.
 */
package app.config.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ConfigurationReaderFactory implements Factory<ConfigurationReader> {
  @Override
  public ConfigurationReader get() {
    return newInstance();
  }

  public static ConfigurationReader newInstance() {
    return new ConfigurationReader();
  }
}
