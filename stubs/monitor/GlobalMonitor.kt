// Stand-in for the Datadog SDK's global monitor (not served as a jar): errors are accepted and dropped.
package monitor

class GlobalMonitor private constructor() {

    fun addError(message: String, source: ErrorSource, throwable: Throwable?, attributes: Map<String, Any>) {
    }

    companion object {
        private val instance = GlobalMonitor()

        @JvmStatic
        fun get(): GlobalMonitor = instance
    }
}
