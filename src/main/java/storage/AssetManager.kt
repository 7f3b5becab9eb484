package storage

import android.content.Context
import java.io.File

/**
 * Where a program's downloaded files live: its assets (wallpapers and other images) under
 * files/programs/<identifier>/assets, its other files under files/programs/<identifier>, and
 * cached copies under cache/programs/<identifier>.
 */
object AssetManager {

    private const val WALLPAPER = "wallpaper"
    private const val BLURRED_WALLPAPER = "wallpaper_blurred"

    @JvmStatic
    fun wallpaperFileName(): String = WALLPAPER

    @JvmStatic
    fun blurredWallpaperFileName(): String = BLURRED_WALLPAPER

    private fun programDir(context: Context, programIdentifier: String): File =
        File(File(context.filesDir, "programs"), programIdentifier)

    /** The asset file, its folder made if missing. */
    @JvmStatic
    fun assetFile(context: Context, fileName: String, programIdentifier: String): File {
        val dir = File(programDir(context, programIdentifier), "assets")
        dir.mkdirs()
        return File(dir, fileName)
    }

    /** The program file, its folder made if missing. */
    @JvmStatic
    fun programFile(context: Context, fileName: String, programIdentifier: String): File {
        val dir = programDir(context, programIdentifier)
        dir.mkdirs()
        return File(dir, fileName)
    }

    /** Deletes both wallpapers of the program. */
    @JvmStatic
    fun clearWallpaper(context: Context, programIdentifier: String) {
        assetFile(context, WALLPAPER, programIdentifier).delete()
        assetFile(context, BLURRED_WALLPAPER, programIdentifier).delete()
    }

    /** Deletes the cached copies of the program's assets, now that new ones are stored. */
    @JvmStatic
    fun clearCachedAssets(context: Context, programIdentifier: String) {
        File(File(context.cacheDir, "programs"), programIdentifier).deleteRecursively()
    }
}
