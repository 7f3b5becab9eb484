// Stand-in for Datadog's Glide integration (not served as a plain jar): only the members this project calls.
package com.datadog.android.glide

import com.bumptech.glide.module.AppGlideModule

/** A Glide module that apps extend; the stand-in adds no tracing of its own. */
open class DatadogGlideModule : AppGlideModule()
