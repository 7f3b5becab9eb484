/*
 * Wraps an ApiCall so that it cancels itself when a given LifecycleOwner is destroyed: the
 * constructor registers the request as an observer of the owner's lifecycle, and onDestroy calls
 * cancel().
 */
package com.weldatra.advodroid.api.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;

import api.ApiCall;
import api.ApiErrorCallback;
import network.ApiCallbacks;

public class LifeCycleAwareApiRequest<T> extends ApiCall<T> implements DefaultLifecycleObserver  {
    public LifeCycleAwareApiRequest(
            LifecycleOwner owner,
            String method,
            String url,
            Class<T> type,
            Gson gson,
            String payload,
            e8.p_2.b_2<T> listener,
            ApiErrorCallback error,
            int id,
            String cacheKey) {
        super(method, url, type, gson, payload, listener, error, id, cacheKey);
        // With a null owner nothing is registered, so the lifecycle never cancels the request and
        // the caller has to.
        if(owner != null) {
            owner.getLifecycle().addObserver(this);
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        cancel();

        DefaultLifecycleObserver.super.onDestroy(owner);
    }



}
