/*
 * Puts a loading flag behind an interface, with one data-class implementation.
 */
package app.activity

interface LoadingState {
  val loading: Boolean

  data class MainActivityLoading(
    override val loading: Boolean,
  ) : LoadingState
}
