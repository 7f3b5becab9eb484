package injection;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.Method;

import dagger.MembersInjector;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of the application: it holds the app's component (the injection graph the screens take
 * their objects from). The component is built on first use, the way Hilt builds it: the class
 * Dagger{App}_HiltComponents_SingletonC beside the application class, given the application
 * context through its applicationContextModule.
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {

    private volatile Object component;

    /**
     * Injects the application's own fields from its component before the subclass's onCreate goes
     * on, as Hilt's generated application base does.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        Object graph = generatedComponent();
        if (graph instanceof MembersInjector) {
            ((MembersInjector<Object>) graph).injectMembers(this);
        }
        super.onCreate();
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            synchronized (this) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    protected Object createComponent() {
        Class<?> app = getClass();
        String name = (app.getPackage() == null ? "" : app.getPackage().getName() + ".")
                + "Dagger" + app.getSimpleName() + "_HiltComponents_SingletonC";
        try {
            Object builder = Class.forName(name).getMethod("builder").invoke(null);
            for (Method method : builder.getClass().getMethods()) {
                if (method.getName().equals("applicationContextModule") && method.getParameterCount() == 1) {
                    Object module = method.getParameterTypes()[0].getConstructor(Context.class).newInstance(this);
                    method.invoke(builder, module);
                }
            }
            return builder.getClass().getMethod("build").invoke(builder);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The app's component " + name + " could not be built", e);
        }
    }
}
