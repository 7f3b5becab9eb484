/*
 * Contract for reading and replacing the current session id and user id.
 */
package com.weldatra.advodroid.activityfeed.ui

interface SessionStore {
    var sessionId: String
    var userId: String
}
