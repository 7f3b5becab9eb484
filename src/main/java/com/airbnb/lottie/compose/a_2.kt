/*
 * Declares a two-value enum with the constants Immediately and OnIterationFinish.
 */
package com.airbnb.lottie.compose

enum class a_2 {
    Immediately,

    OnIterationFinish
}
