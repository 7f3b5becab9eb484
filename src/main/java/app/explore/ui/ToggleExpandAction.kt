package app.explore.ui

import k1.u0_2

/**
 * Flips expandedState, then calls constraintState.h(true). Two invokes restore the original value.
 */
class ToggleExpandAction(
    private val expandedState: u0_2<Boolean>,
    private val constraintState: o3.r_2,
) : () -> Unit {

    override fun invoke() {
        expandedState.value = !expandedState.value
        constraintState.h(true)
    }
}
