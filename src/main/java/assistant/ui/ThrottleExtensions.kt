/*
 * Factory for the default Throttler implementation.
 */
package assistant.ui

/**
 * Defined on the companion, so callers write Throttler.createThrottler().
 */
fun Throttler.Default.createThrottler(): Throttler {
  return ThrottledEventHandler()
}
