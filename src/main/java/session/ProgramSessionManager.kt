package session

import android.content.Context
import com.weldatra.advodroid.WeldaTraApplication

/**
 * Keeps the application's session state in step with the current program: after a switch to a
 * cached program, the session id stored for that program is loaded again.
 */
class ProgramSessionManager private constructor(private val context: Context) {

    fun onProgramSwitched() {
        (context.applicationContext as? WeldaTraApplication ?: context as? WeldaTraApplication)
            ?.loadSessionId()
    }

    companion object {
        @Volatile
        private var instance: ProgramSessionManager? = null

        @JvmStatic
        fun getInstance(context: Context): ProgramSessionManager =
            instance ?: synchronized(this) {
                instance ?: ProgramSessionManager(context.applicationContext ?: context)
                    .also { instance = it }
            }
    }
}
