package app.files

import java.io.File

internal object FileUtils {

    /**
     * True when the directory exists afterwards.
     */
    fun ensureDirectoryExists(dir: File): Boolean {
        return dir.isDirectory || dir.mkdirs()
    }
}
