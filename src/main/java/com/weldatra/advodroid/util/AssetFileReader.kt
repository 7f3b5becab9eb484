package com.weldatra.advodroid.util

import android.content.Context
import java.io.File
import java.io.InputStream

/**
 * Reads the app's bundled assets and saves downloaded content to app or shared storage.
 */
object AssetFileReader {
    /**
     * The whole asset as UTF-8 text, or "" when there is no context or no such asset.
     */
    @JvmStatic
    fun readAsset(context: Context?, name: String): String {
        if (context == null) return ""
        return try {
            context.assets.open(name).use { it.readBytes().toString(Charsets.UTF_8) }
        } catch (e: java.io.IOException) {
            ""
        }
    }

    /**
     * The app's own folder for saved content.
     */
    @JvmStatic
    fun getStorageDirectory(context: Context): File = File(context.filesDir, "downloads").apply { mkdirs() }

    /**
     * Copies the stream into a new file in the folder and closes the stream. The extension may be
     * given with or without its dot; the file is named by the time it was saved.
     */
    @JvmStatic
    fun saveToFile(input: InputStream, directory: String, extension: String?): File? {
        val folder = File(directory)
        if (!folder.isDirectory && !folder.mkdirs()) return null
        val suffix = extension?.takeIf { it.isNotEmpty() }?.let { if (it.startsWith(".")) it else ".$it" } ?: ""
        var file = File(folder, "${System.currentTimeMillis()}$suffix")
        var n = 1
        while (file.exists()) {
            file = File(folder, "${System.currentTimeMillis()}_${n++}$suffix")
        }
        return try {
            input.use { source -> file.outputStream().use { source.copyTo(it) } }
            file
        } catch (e: java.io.IOException) {
            file.delete()
            null
        }
    }
}
