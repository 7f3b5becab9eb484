// Stand-in for Compose Material's icon sets, kept under the shrunk name these files call (not served as a jar): only the members this project calls.
package e1

object a_2 {
    /** The icons that mirror in right-to-left layouts. */
    object a {
        /** Their filled style. */
        fun a(): a = this
    }
}
