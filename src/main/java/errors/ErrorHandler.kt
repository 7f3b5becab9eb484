package errors

import api.ApiError
import javax.inject.Inject

/**
 * Turns any failure into an [ApiError] for the screen that asked.
 */
class ErrorHandler @Inject constructor() {

    /**
     * An [ApiError] is passed on as it is; anything else becomes one with code -1. Java sees it
     * as handleErrorWith, so that a Java lambda takes the Listener overload.
     */
    @JvmName("handleErrorWith")
    fun handleError(throwable: Throwable, onError: (ApiError) -> Unit) {
        onError(throwable as? ApiError ?: ApiError(throwable.message, -1))
    }

    /** The same, for Java callers. */
    fun handleError(throwable: Throwable, onError: Listener) {
        handleError(throwable) { onError.onError(it) }
    }

    fun interface Listener {
        fun onError(error: ApiError)
    }
}
