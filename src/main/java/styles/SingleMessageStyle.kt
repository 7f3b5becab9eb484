package styles

import g4.l_2
import notification.NotificationPayload

/** The style of a push that carries one message: its alert as big text. */
class SingleMessageStyle {
    fun create(payload: NotificationPayload): l_2.g_2 {
        val style = l_2.g_2()
        style.bigText = payload.alert
        return style
    }
}
