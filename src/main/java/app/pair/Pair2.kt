/*
 * Holds two read-only values whose types are covariant in both parameters.
 */
package app.pair

class Pair2<out E, out A>(val first: E, val second: A)
