/*
 * Hilt module, installed in the singleton component, that supplies the application Context
 * wherever a plain Context is injected.
 */
package app.di

import android.content.Context
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface ContextModule {
    @Binds
    fun bindContext(@ApplicationContext context: Context): Context
}
