// Stand-in for Glide (not served as a plain jar): only the members this project calls.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

/** Receives the placeholder, the loaded resource or the error drawable of one request. */
public interface Target<R> {
    int SIZE_ORIGINAL = Integer.MIN_VALUE;

    default void onLoadStarted(Drawable placeholder) {
    }

    default void onLoadFailed(Drawable errorDrawable) {
    }

    void onResourceReady(R resource, Transition<? super R> transition);

    void onLoadCleared(Drawable placeholder);

    /** The size to load at; SIZE_ORIGINAL keeps the image's own size. */
    default int getWidth() {
        return SIZE_ORIGINAL;
    }

    default int getHeight() {
        return SIZE_ORIGINAL;
    }
}
