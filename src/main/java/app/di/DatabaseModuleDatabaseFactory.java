/*
 * Supplies the main ApplicationDataBase through DatabaseModule.provideApplicationDataBase. get()
 * takes the application context from its provider and calls the static method, which runs the
 * module method, including the encryption check and any file rewrite, and throws if the result is
 * null. Nothing is cached here, so each direct get() repeats that work and builds another database
 * instance.
 */
package app.di;

import android.content.Context;

import com.weldatra.advodroid.dataprovider.ApplicationDataBase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DatabaseModuleDatabaseFactory implements Factory<ApplicationDataBase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseModuleDatabaseFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApplicationDataBase get() {
    return provideApplicationDataBase(module, contextProvider.get());
  }

  public static ApplicationDataBase provideApplicationDataBase(DatabaseModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationDataBase(context));
  }
}
