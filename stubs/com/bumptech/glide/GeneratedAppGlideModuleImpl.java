// Stand-in for the code Glide's annotation processor makes from the app's Glide module: its
// settings, and request managers that are the app's GlideRequests.
package com.bumptech.glide;

import android.content.Context;

import app.glide.GlideRequests;
import com.weldatra.advodroid.imageloading.DefaultGlideModule;

final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final DefaultGlideModule appGlideModule = new DefaultGlideModule();

    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public RequestManagerFactory getRequestManagerFactory() {
        return GlideRequests::new;
    }
}
