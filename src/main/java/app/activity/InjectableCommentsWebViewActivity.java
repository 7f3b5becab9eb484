/*
 * Adds one-time injection to a WebViewActivity subclass. The constructor registers a ContentType
 * callback through addContextAvailableListener. When it fires, injectActivity takes the generated
 * component from this activity and injects the activity as a CommentsWebViewActivity.
 */
package app.activity;

import android.content.Context;

import com.weldatra.advodroid.activity.CommentsWebViewActivity;
import com.weldatra.advodroid.activity.WebViewActivity;

import listener.ContentType;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableCommentsWebViewActivity extends WebViewActivity {
    public boolean injected = false;

    public InjectableCommentsWebViewActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addContextAvailableListener(new ContentType() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }


    @Override
    public void injectActivity() {
        // Guarded by the injected flag, so repeated callbacks inject only once.
        if (!injected) {
            // This class does not implement GeneratedComponentManagerHolder itself, so a
            // superclass must provide generatedComponent(), or the cast fails at run time.
            injected = true;
            ((CommentsWebViewActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectCommentsWebViewActivity(UnsafeCasts.<CommentsWebViewActivity>unsafeCast(this));
        }
    }
}
