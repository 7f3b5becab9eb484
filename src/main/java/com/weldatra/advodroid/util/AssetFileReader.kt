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
     * The folder for one kind of content (images, videos) inside the app's folder for saved content.
     */
    @JvmStatic
    fun getDirectory(context: Context?, contentType: com.weldatra.advodroid.submitcontent.ContentType): File =
        File(getStorageDirectory(context!!), contentType.label).apply { mkdirs() }

    /** The folder where the app keeps media it makes (cropped images, trimmed videos) of one kind. */
    @JvmStatic
    fun getMediaDirectory(context: Context?, contentType: com.weldatra.advodroid.submitcontent.ContentType): File =
        getDirectory(context, contentType)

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
    /**
     * Warms up the file helpers at start: loads them and the file-system lookups on the calling
     * thread, so the first upload does not pay for it.
     */
    @JvmStatic
    fun preload() {
        File.listRoots()
    }

    @JvmStatic
    fun closeQuietly(closeable: java.io.Closeable?) {
        try {
            closeable?.close()
        } catch (e: java.io.IOException) {
            android.util.Log.w("AssetFileReader", "close failed", e)
        }
    }

    /** The file-system path of a file:// URI or a plain path; null for other schemes. */
    @JvmStatic
    fun getPath(uri: android.net.Uri?): String? {
        if (uri == null) return null
        val scheme = uri.scheme
        return if (scheme == null || scheme == "file") uri.path else null
    }

    @JvmStatic
    fun getPath(pathOrUri: String?): String? = pathOrUri?.let { getPath(android.net.Uri.parse(it)) }

    /** Turns each file:// URI of the list into its plain file path, in place; other entries stay. */
    @JvmStatic
    fun processPaths(paths: MutableList<String>?) {
        if (paths == null) return
        for (i in paths.indices) getPath(paths[i])?.let { paths[i] = it }
    }

    /** The file a path or a file:// URI string names. */
    @JvmStatic
    fun fileFor(pathOrUri: String?): File? = getPath(pathOrUri)?.let { File(it) }

    /** The local file of a file:// URI (or of a URI that is a plain path), when it exists. */
    @JvmStatic
    fun fileFromUri(uri: android.net.Uri?): File? = getPath(uri)?.let { File(it) }?.takeIf { it.exists() }

    @JvmStatic
    fun delete(file: File?): Boolean = file != null && file.exists() && file.delete()

    @JvmStatic
    fun deleteFile(path: String?): Boolean = path != null && delete(File(path))

    @JvmStatic
    fun deleteFile(file: File?): Boolean = delete(file)

    /** Deletes each local file of the given paths. */
    @JvmStatic
    fun deleteFiles(paths: List<String>?) {
        paths?.forEach { deleteFile(getPath(it)) }
    }

    /** A file:// URI for the local file behind the given URI; null when it has none. */
    @JvmStatic
    fun getFileUri(uri: android.net.Uri?, context: Context?): android.net.Uri? =
        getPath(uri)?.let { android.net.Uri.fromFile(File(it)) }

    /** Deletes the temporary local file behind a picked URI. */
    @JvmStatic
    fun cleanUp(uri: android.net.Uri?) {
        delete(fileFromUri(uri))
    }

    /** The size in bytes, 0 when the file is missing. */
    @JvmStatic
    fun getFileSize(file: File?): Long = if (file != null && file.exists()) file.length() else 0L
}
