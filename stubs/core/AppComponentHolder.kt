// Stand-in for the Datadog SDK's shared core state (not served as a jar): only the members this project calls, with plain values.
package core

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import okhttp3.Call
import okhttp3.OkHttpClient

object AppComponentHolder {

    var clientToken: String = ""
    var envName: String = ""
    var trackingGranted: Boolean = false

    private val executor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }
    private val client: OkHttpClient by lazy { OkHttpClient() }

    fun consentProvider(): () -> Boolean = { trackingGranted }

    fun persistenceExecutor(): ExecutorService = executor

    fun timeProvider(): () -> Long = { System.currentTimeMillis() }

    fun networkInfoProvider(): () -> Boolean = { true }

    fun userInfoProvider(): () -> Map<String, Any?> = { emptyMap() }

    fun envName(): String = envName

    fun clientToken(): String = clientToken

    fun sourceName(): String = "android"

    fun sdkVersion(): String = "1.0"

    fun httpClient(): Call.Factory = client
}
