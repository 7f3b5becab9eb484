// Stand-in for Glide (not served as a plain jar): only the members this project calls.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.module.AppGlideModule;

/**
 * What Glide's annotation processor makes from the app's module: its settings, and the factory of
 * the app's request managers. Glide looks it up by the name GeneratedAppGlideModuleImpl.
 */
public abstract class GeneratedAppGlideModule extends AppGlideModule {
    public RequestManagerFactory getRequestManagerFactory() {
        return null;
    }

    public interface RequestManagerFactory {
        RequestManager build(Glide glide, o9.h_2 lifecycle, o9.m_2 treeNode, Context context);
    }
}
