/*
 * Sets up Glide through the Datadog Glide module base class, passing a size of 10 × 1024 × 1024
 * bytes into the builder.
 */
package com.weldatra.advodroid.imageloading

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.datadog.android.glide.DatadogGlideModule
import d9.g_2
import dagger.hilt.android.qualifiers.ApplicationContext

class DefaultGlideModule : DatadogGlideModule() {

    override fun applyOptions(@ApplicationContext context: Context, builder: GlideBuilder) {
        // 10 MB cache
        builder.b(g_2(10L * 1024 * 1024))
    }
}
