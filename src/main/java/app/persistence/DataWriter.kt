package app.persistence

/**
 * Persists elements one by one or as a batch.
 */
internal interface DataWriter<T : Any> {
    fun write(element: T)

    fun writeBatch(data: List<T>)
}
