package styles

import g4.l_2
import json.JsonUtils
import notification.NotificationPayload

/** The style of a push that lists every saved message: one line per stored payload's alert. */
class MessageListStyle {
    fun create(topics: Set<String>): l_2.g_2 {
        val style = l_2.g_2()
        for (topic in topics) {
            val alert = JsonUtils.fromJson(topic, NotificationPayload::class.java)?.alert
            if (!alert.isNullOrBlank()) {
                style.lines.add(alert)
            }
        }
        return style
    }
}
