// Stand-in for Glide (not served as a plain jar): only the members this project calls.
package com.bumptech.glide.module;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

/** The app's Glide settings. */
public abstract class AppGlideModule {
    public void applyOptions(Context context, GlideBuilder builder) {
    }
}
