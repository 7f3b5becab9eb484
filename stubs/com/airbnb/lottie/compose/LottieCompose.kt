// Stand-in for Lottie's Compose API (not served as a jar): the composition's JSON is read from the app's assets; nothing is animated or drawn.
package com.airbnb.lottie.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.Emitter
import androidx.compose.ui.platform.LocalContext
import java.io.IOException

/** An animation as read, kept as its JSON text. */
class LottieComposition(val json: String)

sealed interface LottieCompositionSpec {
    /** A composition in a file of the app's assets. */
    data class Asset(val assetName: String) : LottieCompositionSpec
}

/** The composition once read; null while it is missing, with the failure kept. */
class LottieCompositionResult internal constructor(
    override val value: LottieComposition?,
    val error: Throwable?,
) : State<LottieComposition?> {
    val isSuccess: Boolean get() = value != null
    val isFailure: Boolean get() = error != null
}

object LottieConstants {
    const val IterateForever = Int.MAX_VALUE
}

@Composable
fun rememberLottieComposition(spec: LottieCompositionSpec): LottieCompositionResult {
    val context = LocalContext.current
    return when (spec) {
        is LottieCompositionSpec.Asset -> try {
            val json = context.assets.open(spec.assetName).use { it.readBytes().decodeToString() }
            LottieCompositionResult(LottieComposition(json), null)
        } catch (e: IOException) {
            LottieCompositionResult(null, e)
        }
    }
}

@Composable
fun LottieAnimation(
    composition: LottieComposition?,
    modifier: Modifier = Modifier,
    isPlaying: Boolean = true,
    restartOnPlay: Boolean = true,
    speed: Float = 1f,
    iterations: Int = 1,
) {
    Emitter.emit(modifier)
}
