/*
 * Single-method contract reporting whether some feature is switched on.
 */
package app.explore.ui

interface FlagSource {
    fun isEnabled(): Boolean
}
