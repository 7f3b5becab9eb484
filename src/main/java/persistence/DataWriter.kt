package persistence

/**
 * Persists elements, one at a time or a list in one go.
 */
interface DataWriter<T : Any> {
    fun write(element: T)

    fun writeAll(data: List<T>)
}
