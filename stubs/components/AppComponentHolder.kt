// Stand-in for the monitoring SDK's shared core state, under the package these files import (not served as a jar): only the members this project calls, with plain values.
package components

import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import okhttp3.OkHttpClient

object AppComponentHolder {

    private val cacheStore = ConcurrentHashMap<String, ByteArray>()
    private val dispatcherPool: ExecutorService by lazy { Executors.newSingleThreadExecutor() }
    private val schedulerPool: ScheduledExecutorService by lazy { Executors.newSingleThreadScheduledExecutor() }
    private val client: OkHttpClient by lazy { OkHttpClient() }

    fun getCacheStore(): MutableMap<String, ByteArray> = cacheStore

    fun getFileStore(): File = File(System.getProperty("java.io.tmpdir"))

    fun getNetworkClient(): OkHttpClient = client

    fun getDispatcher(): ExecutorService = dispatcherPool

    fun getClock(): () -> Long = { System.currentTimeMillis() }

    fun getScheduler(): ScheduledExecutorService = schedulerPool
}
