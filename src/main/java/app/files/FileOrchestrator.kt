package app.files

import java.io.File

/**
 * Decides which file the next data goes to.
 */
internal interface FileOrchestrator {
    fun getNextFile(): File?

    fun getFile(forData: Int): File?

    fun getFileExcluding(excludeFiles: Set<File>): File?
}
