/*
 * Interface for receiving a list of strings from whoever invokes it.
 */
package app.callbacks

interface StringListCallback {
    fun onStringsReceived(data: List<String>)
}
