// Stand-in for Hilt's Android part (not served as a jar): the module that gives a component the application and its context.
package dagger.hilt.android.internal.modules;

import android.app.Application;
import android.content.Context;

import dagger.hilt.android.qualifiers.ApplicationContext;

public final class ApplicationContextModule {
    private final Context applicationContext;

    public ApplicationContextModule(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    @ApplicationContext
    public Context provideContext() {
        return applicationContext;
    }

    public Application provideApplication() {
        Context context = applicationContext.getApplicationContext();
        return (Application) (context instanceof Application ? context : applicationContext);
    }
}
