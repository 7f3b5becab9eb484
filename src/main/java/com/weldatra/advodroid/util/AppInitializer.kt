package com.weldatra.advodroid.util

import android.content.Context
import api.ApiCall
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The start-up work that needs the network: the API client with its HTTP cache on disk. Runs
 * once per process; later calls do nothing.
 */
object AppInitializer {

    private const val HTTP_CACHE_BYTES = 10L * 1024 * 1024

    @Volatile
    private var initialized = false

    @Synchronized
    fun initialize(context: Context) {
        if (initialized) {
            return
        }
        ApiCall.setClient(
            OkHttpClient.Builder()
                .cache(Cache(File(context.cacheDir, "http"), HTTP_CACHE_BYTES))
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()
        )
        initialized = true
    }
}
