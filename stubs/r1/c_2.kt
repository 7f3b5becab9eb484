// Stand-in for Compose runtime's composable lambda holder, kept under the shrunk name these files call (not served as a jar): only the members this project calls; the lambda is run as it is.
package r1

object c_2 {
    /** The composable lambda for [key]; a plain run keeps [block] itself. */
    fun c(key: Int, tracked: Boolean, block: Any): Any = block
}
