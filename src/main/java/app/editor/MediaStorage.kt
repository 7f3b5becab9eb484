/*
 * Creates the folders that media is saved to and writes a bitmap into a file. createDirectories
 * builds the SC tree on external storage, getImagesDir calls it when the images folder is absent,
 * and getTempShareDir makes its own nested folder under the app's external files directory.
 * compressBitmapTo encodes the bitmap into the receiver file in the given format and quality.
 */
package app.editor

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import java.io.File
import java.io.FileOutputStream

fun createDirectories() {
    val sc = File(Environment.getExternalStorageDirectory().toString() + "/SC")
    if (!sc.exists()) {
        // SC has to exist before images and video are made, because mkdir creates only the last
        // path segment.
        sc.mkdir()
    }
    val imageDir = File(Environment.getExternalStorageDirectory().toString() + "/SC/images")
    val videoDir = File(Environment.getExternalStorageDirectory().toString() + "/SC/video")
    if (!imageDir.exists()) {
        imageDir.mkdir()
    }
    if (!videoDir.exists()) {
        videoDir.mkdir()
    }
}

fun getTempShareDir(context: Context): File {
    val tempDir = File("${context.getExternalFilesDir(null)}/sc/temp_share_image")
    if (!tempDir.exists()) {
        // mkdirs also creates the missing sc parent folder.
        tempDir.mkdirs()
    }
    return tempDir
}

fun getImagesDir(): File {
    val imageDir = File(Environment.getExternalStorageDirectory().toString() + "/SC/images")
    if (!imageDir.exists()) {
        createDirectories()
    }
    return imageDir
}

fun File.compressBitmapTo(bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int) {
    FileOutputStream(this).use {
        bitmap.compress(format, quality, it)
        try {
            it.flush()
            it.close()
        } catch (e: Exception) {
        }
    }
}
