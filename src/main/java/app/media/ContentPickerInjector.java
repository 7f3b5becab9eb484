/*
 * Dagger members injector that fills ContentPickerManager's factory field: injectMembers asks the
 * provider for a ContentPickerFactory on each call and passes it to the static
 * injectPickerManager, which assigns the field directly.
 */
package app.media;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.picker.ContentPickerFactory;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ContentPickerInjector implements MembersInjector<ContentPickerManager> {
  private final Provider<ContentPickerFactory> pickerManagerProvider;

  public ContentPickerInjector(Provider<ContentPickerFactory> pickerManagerProvider) {
    this.pickerManagerProvider = pickerManagerProvider;
  }

  @Override
  public void injectMembers(ContentPickerManager instance) {
    injectPickerManager(instance, pickerManagerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.submitcontent.process.ContentPickerManager.mContentPickerFactory")
  public static void injectPickerManager(ContentPickerManager instance,
      ContentPickerFactory pickerManager) {
    // The direct assignment needs mContentPickerFactory to stay non-private; there is no setter to
    // go through.
    instance.mContentPickerFactory = pickerManager;
  }
}
