/*
 * Always hands out the one file it was built with, first creating its parent directory if there is
 * one. It never offers a next file, and it returns null when that file is excluded.
 */
package app.storage

import java.io.File
import app.files.FileOrchestrator
import app.files.FileUtils

internal class SingleFileOrchestrator(private val file: File) : FileOrchestrator {

    override fun getNextFile(): File? {
        return null
    }

    /**
     * The requested size is ignored; the same file is returned whatever its size.
     */
    override fun getFile(forData: Int): File? {
        return file.also {
            file.parentFile?.let { FileUtils.ensureDirectoryExists(it) }
        }
    }

    override fun getFileExcluding(excludeFiles: Set<File>): File? {
        return file.also {
            file.parentFile?.let { FileUtils.ensureDirectoryExists(it) }
        }.takeUnless {
            excludeFiles.contains(it)
        }
    }
}
