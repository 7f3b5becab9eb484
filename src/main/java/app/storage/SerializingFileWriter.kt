package app.storage

import app.persistence.DataWriter
import app.persistence.JsonSerializer
import app.persistence.SerializationHelper
import app.files.FileOrchestrator
import app.files.FileWriteHandler
import app.logging.InternalLogger

/**
 * A Writer class that serializes data and persists it to file.
 *
 * @param fileOrchestrator A [FileOrchestrator] instance to determine which file to write
 * data to.
 * @param serializer A [JsonSerializer] instance to convert [T] to bytes.
 * @param handler A handler that writes the serialized bytes to a file.
 * @param internalLogger An [InternalLogger] instance used while serializing. */

internal open class SerializingFileWriter<T : Any>(

    private val fileOrchestrator: FileOrchestrator,
    private val serializer: JsonSerializer<T>,
    private val handler: FileWriteHandler,
    private val internalLogger: InternalLogger

) : DataWriter<T> {

    /**
     * Serializes the data element [T] passed in and writes it to file.
     * @param element the data element [T] to write.
     */
    override fun write(element: T) {
        writeElement(element)
    }

    /**
     * Serializes each element in the data list passed in and writes it to
     * file, in order.
     * @param data the data list to write.
     */
    override fun writeBatch(data: List<T>) {
        // Every element of a batch is serialized and written, oldest first
        data.forEach { writeElement(it) }
    }

    private fun writeElement(element: T) {
        // A null result from serialization drops the element silently.
        val serializedObject = SerializationHelper.serializeToByteArray(
            serializer = serializer,
            data = element,
            internalLogger = internalLogger
        ) ?: return

        // Serialization runs outside the lock; only the file lookup and write are serialized per
        // writer instance.
        synchronized(this) { writeBytes(serializedObject) }
    }

    private fun writeBytes(bytes: ByteArray): Boolean {
        // The serialized byte count is passed as the expected data size; a null file drops the
        // element and returns false.
        val file = fileOrchestrator.getFile(bytes.size) ?: return false
        // The false argument means the bytes are written without appending, and no separator is
        // passed.
        val writeToFile: Boolean = handler.writeData(file, bytes, false, null)
        return writeToFile
    }
}
