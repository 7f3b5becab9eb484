// Stand-in for Jetpack Compose foundation interactions (not served as a jar): only the members this project calls.
package androidx.compose.foundation.interaction

interface Interaction

interface InteractionSource

class MutableInteractionSource : InteractionSource {
    suspend fun emit(interaction: Interaction) {}
    fun tryEmit(interaction: Interaction): Boolean = true
}

