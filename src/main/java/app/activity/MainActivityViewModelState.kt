/*
 * Immutable loading flag, true by default, updated by copying and converted to LoadingState.
 */
package app.activity

data class MainActivityViewModelState(
  val loading: Boolean = true,
) {
  fun withLoading(loading: Boolean): MainActivityViewModelState = copy(loading = loading)
  fun toLoadingState(): LoadingState =
    LoadingState.MainActivityLoading(
      loading = loading,
    )
}
