/*
 * Interface for running an event under a rate limit.
 */
package assistant.ui

interface Throttler {
  fun run(event: () -> Unit)

  /**
   * Empty companion, present so extension factories such as createThrottler can be called on the
   * type name.
   */
  companion object Default
}
