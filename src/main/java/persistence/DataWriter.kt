package persistence

/**
 * Persists a list of elements in one go.
 */
interface DataWriter<T : Any> {
    fun writeAll(data: List<T>)
}
