/*
 * Serializable push data: alert text, URL, program id, numeric type.
 */
package notification

import java.io.Serializable

class NotificationPayload : Serializable {
    var alert: String? = null
    var url: String? = null
    var programId: String? = null
    var type = 0

    companion object
}
