/*
 * Reads the Play install referrer and caches it as a deep link when it is a non-empty HTTPS URL
 * that QueryParamUtil accepts. startConnection builds a fresh client and registers this object as
 * its listener. The client's callbacks land in onInstallReferrerSetupFinished or
 * onInstallReferrerServiceDisconnected, which close the connection and may call retryConnection.
 * retryConnection schedules startConnection on a shared Timer after 2500 ms, so retryCount and
 * mReferrerClient are touched from both the caller's thread and the timer thread. startConnection
 * must run before endConnection, since the client is lateinit.
 */
package app.deeplink.routing

import android.content.Context
import android.webkit.URLUtil
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.weldatra.advodroid.cache.CacheManager
import web.QueryParamUtil
import logging.Logger
import util.StringUtils
import java.util.Timer
import java.util.TimerTask

class InstallReferrerHandler(
    private val mContext: Context,
    private val cacheManager: CacheManager?,
) : InstallReferrerStateListener {

    /**
     * Replaced by a new client on every startConnection call, so endConnection acts on the most
     * recent attempt.
     */
    private lateinit var mReferrerClient: InstallReferrerClient
    /**
     * Number of retries scheduled so far; it is never reset, so the limit covers the handler's
     * whole lifetime.
     */
    private var retryCount = 0
    /**
     * A single Timer thread runs every scheduled retry in order.
     */
    private val timer = Timer()

    override fun onInstallReferrerServiceDisconnected() {
        Logger.info("Install Referrer Service Disconnected.")
        // Schedule a new startConnection() attempt.
        retryConnection()
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // Stays true for outcomes treated as transient: an exception while reading,
        // SERVICE_UNAVAILABLE and SERVICE_DISCONNECTED. Other codes and a successful read clear
        // it.
        var reconnect = true
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> try {
                val response = mReferrerClient.installReferrer
                val mDeepLink = response.installReferrer
                // The link is cached only when all three checks pass and cacheManager is non-null;
                // otherwise it is only logged below.
                if (StringUtils.isNotEmpty(mDeepLink)) {
                    if (URLUtil.isHttpsUrl(mDeepLink)) {
                        if (QueryParamUtil.isValidDeepLink(mContext, mDeepLink)) {
                            cacheManager?.let {
                                it.storeString(mDeepLink)
                                Logger.info("Install referrer setting cached deeplink: $mDeepLink")
                            }
                        }
                    }
                }

                val clickTime = response.referrerClickTime
                val appInstallTime = response.appInstallTime
                val instantExperienceLaunched = response.instantExperienceLaunched
                Logger.info("Install referrer: $mDeepLink")
                Logger.info("Install referrerClickTime: $clickTime")
                Logger.info("Install appInstallTime: $appInstallTime")
                Logger.info("Install instantExperienceLaunched: $instantExperienceLaunched")

                // Reached only when nothing above threw, so a failed read keeps reconnect true and
                // leads to a retry.
                reconnect = false
            } catch (e: Exception) {
                Logger.info("There was an error fetching your referrer details. $e")
            }

            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                Logger.info("API not available on the current Play Store app.")
                reconnect = false
            }

            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                Logger.info("Service is currently unavailable.")
            }

            InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR -> {
                Logger.info("Unexpected error.")
                reconnect = false
            }

            InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED -> {
                Logger.info("Service was disconnected unexpectedly.")
            }

            else -> {
                reconnect = false
            }
        }

        // The current connection is closed before any retry, so the next startConnection begins
        // with a new client.
        endConnection()
        if (reconnect) {
            retryConnection()
        }
    }

    fun startConnection() = try {
        mReferrerClient = InstallReferrerClient.newBuilder(mContext).build()
        mReferrerClient.startConnection(this)
    } catch (e: SecurityException) {
        Logger.error("Install referrer client could not start connection $e")
    }

    fun endConnection() {
        // isReady keeps endConnection from closing a client that never connected or was already
        // closed.
        if (mReferrerClient.isReady) {
            try {
                mReferrerClient.endConnection()
            } catch (e: Exception) {
                Logger.error("Error closing referrer connection $e")
            }
        }
    }

    /**
     * Schedules another connection attempt to Play Store in 2.5 seconds,
     * unless the retry limit was exceeded.
     */
    private fun retryConnection() {
        // Values 0 through 5 pass, so six retries can be scheduled; once retryCount reaches 6, the
        // connection is closed instead.
        if (retryCount > 5) {
            Logger.info("Already retried 5 times. Disconnecting...")
            endConnection()
            return
        }

        timer.schedule(object : TimerTask() {
            override fun run() {
                startConnection()
            }
        }, 2500)

        // Incremented after scheduling, so the count reflects retries already queued.
        retryCount++
    }
}
