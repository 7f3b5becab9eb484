/*
 * Supplies ProgramDataHelper through DatabaseModule.provideProgramDataHelper. get() takes a
 * Context, which @QualifierMetadata records as the application context, and passes it to the
 * static method, which calls the module and rejects a null result. The module constructs a helper
 * on each call and this factory caches nothing, so each direct get() builds a new helper.
 */
package app.di;

import android.content.Context;

import com.weldatra.advodroid.util.helpers.ProgramDataHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ProgramDataHelperFactory implements Factory<ProgramDataHelper> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public ProgramDataHelperFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProgramDataHelper get() {
    return provideProgramDataHelper(module, contextProvider.get());
  }

  public static ProgramDataHelper provideProgramDataHelper(DatabaseModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideProgramDataHelper(context));
  }
}
