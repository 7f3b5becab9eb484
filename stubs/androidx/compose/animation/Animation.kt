// Stand-in for Jetpack Compose animation (not served as a jar): content shows at once in its target state; nothing is animated.
package androidx.compose.animation

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Marks animation API that may change; callers that don't opt in are only warned (the explore screen calls such API without opting in). */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalAnimationApi

class EnterTransition internal constructor(internal val parts: List<String>) {
    operator fun plus(enter: EnterTransition) = EnterTransition(parts + enter.parts)
}

class ExitTransition internal constructor(internal val parts: List<String>) {
    operator fun plus(exit: ExitTransition) = ExitTransition(parts + exit.parts)
}

class ContentTransform(val targetContentEnter: EnterTransition, val initialContentExit: ExitTransition)

infix fun EnterTransition.with(exit: ExitTransition) = ContentTransform(this, exit)

infix fun EnterTransition.togetherWith(exit: ExitTransition) = ContentTransform(this, exit)

fun fadeIn(animationSpec: FiniteAnimationSpec<Float> = tween(), initialAlpha: Float = 0f) =
    EnterTransition(listOf("fadeIn"))

fun fadeOut(animationSpec: FiniteAnimationSpec<Float> = tween(), targetAlpha: Float = 0f) =
    ExitTransition(listOf("fadeOut"))

fun slideInVertically(
    animationSpec: FiniteAnimationSpec<Any?> = tween(),
    initialOffsetY: (fullHeight: Int) -> Int = { -it / 2 },
) = EnterTransition(listOf("slideInVertically"))

fun expandVertically(animationSpec: FiniteAnimationSpec<Any?> = tween()) = EnterTransition(listOf("expandVertically"))

fun shrinkVertically(animationSpec: FiniteAnimationSpec<Any?> = tween()) = ExitTransition(listOf("shrinkVertically"))

class AnimatedContentTransitionScope<S> internal constructor(val initialState: S, val targetState: S)

class AnimatedContentScope internal constructor()

class AnimatedVisibilityScope internal constructor()

@Composable
fun <S> AnimatedContent(
    targetState: S,
    modifier: Modifier = Modifier,
    transitionSpec: AnimatedContentTransitionScope<S>.() -> ContentTransform = { fadeIn() with fadeOut() },
    contentAlignment: Alignment = Alignment.TopStart,
    content: @Composable AnimatedContentScope.(targetState: S) -> Unit,
) {
    // The spec runs only for its side effects, with initialState equal to targetState; Compose
    // passes the state being left, so a spec that compares the two sees no change here.
    AnimatedContentTransitionScope(targetState, targetState).transitionSpec()
    AnimatedContentScope().content(targetState)
}

@Composable
fun AnimatedVisibility(
    visible: Boolean,
    modifier: Modifier = Modifier,
    enter: EnterTransition = fadeIn(),
    exit: ExitTransition = fadeOut(),
    label: String = "AnimatedVisibility",
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    // Hidden content leaves at once, where Compose keeps it composed until the exit finishes.
    if (visible) AnimatedVisibilityScope().content()
}
