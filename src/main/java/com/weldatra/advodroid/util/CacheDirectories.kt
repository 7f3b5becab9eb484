/*
 * Picks a writable cache directory for the app, trying in turn a folder on external storage, the
 * context's own cache directory, and a path built under the files directory. getCachePath only
 * turns the result of getCacheDirFile into an absolute path. getCacheDirFile calls
 * getExternalCacheDir only when storage is mounted and hasWriteExternalPermission returns true.
 */
package com.weldatra.advodroid.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import bp.a_2
import java.io.File
import java.io.IOException

@Suppress("SdCardPath")
object CacheDirectories {

    @JvmStatic
    fun getCachePath(context: Context): String {
        return getCacheDirFile(context).absolutePath
    }

    @JvmStatic
    fun getCacheDirFile(context: Context?): File {
        var cacheDir: File? = null
        // If getExternalStorageState throws NullPointerException, the state becomes an empty
        // string, which never equals MEDIA_MOUNTED, so the external step is skipped.
        val externalStorageState =
            try {
                Environment.getExternalStorageState()
            } catch (e: NullPointerException) {
                ""
            }
        if (externalStorageState == Environment.MEDIA_MOUNTED && hasWriteExternalPermission(context)) {
            cacheDir = getExternalCacheDir(context)
        }
        if (cacheDir == null) {
            cacheDir = context?.cacheDir
        }
        // This is the last resort when both earlier steps give null; with a null context,
        // String.format writes each null as "null", giving "null/null/cache/".
        if (cacheDir == null) {
            val cacheDirPath =
                String.format(
                    "%s/%s/%s/",
                    context?.filesDir?.path,
                    context?.packageName,
                    "cache",
                )
            a_2.c("Can't define system cache directory! '%s' will be used", cacheDirPath)
            cacheDir = File(cacheDirPath)
        }
        return cacheDir
    }

    fun getExternalCacheDir(context: Context?): File? {
        val dataDir = File(File(Environment.getExternalStorageDirectory(), "Android"), "data")
        if (context == null) {
            return null
        }
        val appCacheDir = File(File(dataDir, context.packageName), "cache")
        // The .nomedia file is only attempted when the folder is newly made; a failed mkdirs
        // returns null so that getCacheDirFile falls back, while an IOException from createNewFile
        // is caught and the folder is still returned.
        if (!appCacheDir.exists()) {
            if (!appCacheDir.mkdirs()) {
                a_2.c("Unable to create external cache directory")
                return null
            }
            try {
                val noMediaFile = File(appCacheDir, ".nomedia")
                noMediaFile.createNewFile()
            } catch (e: IOException) {
                a_2.e(e, "Can't create \".nomedia\" file in application external cache directory")
            }
        }
        return appCacheDir
    }

    fun hasWriteExternalPermission(context: Context?): Boolean {
        val perm = context?.checkCallingPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return perm == PackageManager.PERMISSION_GRANTED
    }
}
