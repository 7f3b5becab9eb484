/*
 * Declares one contract: a no-argument, no-result process() call that implementers define.
 */
package api

interface Processable {
    fun process()
}
