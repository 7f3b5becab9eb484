package app.persistence

import app.logging.InternalLogger

internal object SerializationHelper {

    /**
     * The UTF-8 bytes of the serialized data, or null (logged) when serializing fails.
     */
    fun <T : Any> serializeToByteArray(
        serializer: JsonSerializer<T>,
        data: T,
        internalLogger: InternalLogger
    ): ByteArray? {
        return try {
            serializer.serialize(data)?.toByteArray(Charsets.UTF_8)
        } catch (e: Exception) {
            internalLogger.log("Error serializing ${data.javaClass.simpleName}", e)
            null
        }
    }
}
