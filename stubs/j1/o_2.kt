// Stand-in for Compose Material's RippleTheme, kept under the shrunk name these files call (not served as a jar): only the members this project calls.
package j1

import k1.k_2

interface o_2 {
    /** The ripple colour, packed as a Compose colour value. */
    fun a(k: k_2, i: Int): Long

    /** The ripple's alpha in each interaction state. */
    fun b(k: k_2, i: Int): f_2
}
