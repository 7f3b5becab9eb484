/*
 * Supplies, as a Dagger Factory, the ViewModel key string from ChannelAboutPageKeyModule. get and
 * provideKey both return it, and checkNotNullFromProvides throws if the module's provider returns
 * null.
 */
package app.channeldetails.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Key required by Hilt VMs
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap" + "" + ".KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChannelAboutPageKeyFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  // Static, so the key can be obtained without creating a factory instance.
  public static String provideKey() {
    return Preconditions.checkNotNullFromProvides(ChannelAboutPageKeyModule.provideKey());
  }
}
