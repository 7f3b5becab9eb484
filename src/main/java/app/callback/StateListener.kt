/*
 * Callbacks for reporting a process's messages, start, progress, completion and cancellation.
 */
package app.callback

interface StateListener {
    fun notifyMessage(message: String)
    fun notifyStart()
    fun notifyProgress(progress: Int)
    fun notifyComplete()
    fun notifyCancel()
}
