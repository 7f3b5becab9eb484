package app.files

import java.io.File

/**
 * Writes bytes to a file, appending them after an optional separator or replacing the content.
 */
internal interface FileWriteHandler {
    fun writeData(file: File, data: ByteArray, append: Boolean, separator: ByteArray?): Boolean
}
