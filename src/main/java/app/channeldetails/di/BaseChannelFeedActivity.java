/*
 * Injects ChannelFeedActivity's dependencies through Hilt as soon as a context is available. The
 * constructor registers a ContextReadyListener whose callback calls inject, and inject casts this
 * instance to the generated component holder and hands it to ChannelFeedActivityInjector.
 */
package app.channeldetails.di;

import android.content.Context;

import com.weldatra.advodroid.channeldetails.ChannelFeedActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.activity.SuperActivity;
import app.context.ContextReadyListener;

public abstract class BaseChannelFeedActivity extends SuperActivity {

    public boolean injected = false;

    public BaseChannelFeedActivity(){
        initInjection();
    }

    private void initInjection() {
        addOnContextAvailableListener(new ContextReadyListener() {
            @Override
            public void onContextReady(Context context) {
                inject();
            }
        });
    }

    @Override
    public void inject() {
        // The flag makes later calls no-ops, so injection runs at most once per instance; the
        // casts require this object to be a ChannelFeedActivity.
        if (!injected) {
            injected = true;
            ((ChannelFeedActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectActivity((ChannelFeedActivity) UnsafeCasts.unsafeCast(this));
        }
    }

}
