/*
 * Provides the EventQueue from EventQueue.getInstance() as a singleton binding. It also provides a
 * BackgroundDrawableLoader, built new on every request because that method carries no scope.
 */
package app.di;

import com.weldatra.advodroid.util.EventQueue;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import app.drawable.BackgroundDrawableLoader;

import javax.inject.Singleton;

@Module
@InstallIn(SingletonComponent.class)
public class UtilModule {

    @Provides
    @Singleton
    public EventQueue provideUtil(){
       return EventQueue.getInstance();
    }

    @Provides
    public BackgroundDrawableLoader provideUtilHelper(){
        return new BackgroundDrawableLoader();
    }

}
