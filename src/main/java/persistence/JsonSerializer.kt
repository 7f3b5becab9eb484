package persistence

/**
 * Turns one model into its JSON text.
 */
interface JsonSerializer<T : Any> {
    fun serialize(model: T): String
}
