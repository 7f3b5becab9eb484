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

    /**
     * Sorts a failed call for a form: 1001 when no answer came (the connection failed), 1002 when
     * the server answered with an error; the server's answer goes along, so its errors can be shown.
     */
    fun handle(throwable: Throwable, onError: (ApiError) -> Unit) {
        handleError(throwable) { error ->
            onError(ApiError(error.message, if (error.code < 0) 1001 else 1002))
        }
    }

    /** The same, for Java callers. */
    fun handleError(throwable: Throwable, onError: Listener) {
        handleError(throwable) { onError.onError(it) }
    }

    fun interface Listener {
        fun onError(error: ApiError)
    }
}
