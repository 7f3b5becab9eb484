// Stand-in for Compose Material's RippleAlpha, kept under the shrunk name these files call (not served as a jar): only the members this project calls.
package j1

/** Ripple alpha when dragged, focused, hovered and pressed. */
data class f_2(val a: Float, val b: Float, val c: Float, val d: Float)
