package app.explore.ui

import k1.u0_2

/**
 * Passes both states and the callback to toggleJoined on each click.
 */
class ClickAction(
    private val joinedState: u0_2<Boolean>,
    private val countState: u0_2<Int>,
    private val onToggle: () -> Unit,
) : () -> Unit {
    override fun invoke() = toggleJoined(joinedState, countState, onToggle)
}
