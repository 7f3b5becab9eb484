/*
 * Ties an ImpressionLogger to the lifecycle of a ComponentActivity and forwards each impression
 * callback to it. The logger is created in onCreate, so onImpression relies on onCreate having run
 * first. On destroy the logger is released and the session cache drops the feed id stored under
 * cacheKey.
 */
package com.weldatra.advodroid.assistantredux;

import android.app.Activity;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.weldatra.advodroid.cache.CacheManager;

import impressions.ImpressionLogger;

public class ImpressionTracker<T>
        implements ImpressionLogger.Listener<T>, DefaultLifecycleObserver {
    public final String cacheKey;
    public final Activity activity;
    public ImpressionLogger<T> impressionLogger;

    /**
     * Registering in the constructor makes androidx replay any lifecycle events already passed, so
     * onCreate still runs even if the tracker is built after the activity was created.
     */
    public ImpressionTracker(ComponentActivity component, String key) {
        this.activity = component;
        this.cacheKey = key;
        if (component.getLifecycle() != null) {
            component.getLifecycle().addObserver(this);
        }
    }

    @Override
    public void onImpression(View view, int position, String sessionId, ImpressionLogger.Source source, T item) {
        impressionLogger.logImpression(view, position, sessionId, source, item);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
        impressionLogger = new ImpressionLogger<>(activity);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        impressionLogger.release();
        // Removes this screen's feed id from the session cache so it does not outlive the
        // activity.
        CacheManager.instance.getSessionCache().removeFeedId(cacheKey);
        DefaultLifecycleObserver.super.onDestroy(owner);
    }
}
