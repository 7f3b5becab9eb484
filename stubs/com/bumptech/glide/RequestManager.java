// Stand-in for Glide (not served as a plain jar): only the members this project calls.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.bumptech.glide.request.target.Target;

import java.util.Map;
import java.util.WeakHashMap;

/** Starts requests and keeps the one running for each view or target, so a new one replaces it. */
public class RequestManager {
    protected final Glide a;
    protected final Context b;
    final o9.h_2 lifecycle;
    final o9.m_2 treeNode;
    private r9.h_2 requestOptions = new r9.h_2();
    private final Map<Object, RequestBuilder.Request> running = new WeakHashMap<>();

    public RequestManager(Glide glide, o9.h_2 lifecycle, o9.m_2 treeNode, Context context) {
        this.a = glide;
        this.lifecycle = lifecycle;
        this.treeNode = treeNode;
        this.b = context;
    }

    /** Sets the options every request of this manager starts from. */
    public void A(r9.h_2 requestOptions) {
        this.requestOptions = requestOptions.clone();
    }

    r9.h_2 getDefaultRequestOptions() {
        return requestOptions;
    }

    /** A request that loads a resource of the given class. */
    public <ResourceType> RequestBuilder<ResourceType> b(Class<ResourceType> resourceClass) {
        return new RequestBuilder<>(a, this, resourceClass, b);
    }

    /** Loads as a Bitmap. */
    public RequestBuilder<Bitmap> d() {
        return b(Bitmap.class);
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return d();
    }

    /** Loads as a Drawable. */
    public RequestBuilder<Drawable> k() {
        return b(Drawable.class);
    }

    public RequestBuilder<Drawable> asDrawable() {
        return k();
    }

    /** Loads as an animated GIF. */
    public RequestBuilder<m9.c_2> l() {
        return b(m9.c_2.class);
    }

    public RequestBuilder<Drawable> r(Drawable drawable) {
        return k().D0(drawable);
    }

    public RequestBuilder<Drawable> s(Uri uri) {
        return k().E0(uri);
    }

    public RequestBuilder<Drawable> t(Integer resourceId) {
        return k().F0(resourceId);
    }

    public RequestBuilder<Drawable> u(Object model) {
        return k().G0(model);
    }

    public RequestBuilder<Drawable> v(String string) {
        return k().H0(string);
    }

    public RequestBuilder<Drawable> load(Object model) {
        return k().G0(model);
    }

    /** Cancels the request running for the view, if any. */
    public void clear(View view) {
        cancel(view);
    }

    public void clear(Target<?> target) {
        if (target != null) {
            cancel(target);
        }
    }

    synchronized void track(Object key, RequestBuilder.Request request) {
        RequestBuilder.Request old = running.put(key, request);
        if (old != null && old != request) {
            old.cancel();
        }
    }

    synchronized boolean isCurrent(Object key, RequestBuilder.Request request) {
        return running.get(key) == request;
    }

    private void cancel(Object key) {
        RequestBuilder.Request old;
        synchronized (this) {
            old = running.remove(key);
        }
        if (old != null) {
            old.cancel();
            old.target.onLoadCleared(old.placeholder());
        }
    }
}
