package app.persistence

/**
 * Turns one model into its JSON text; null when it can't.
 */
internal interface JsonSerializer<T : Any> {
    fun serialize(model: T): String?
}
