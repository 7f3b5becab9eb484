package app.injection

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.branding.BrandingUtils
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.api.model.assistant.AssistantAssets
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream

/**
 * The current program's branding: its colours, read from the program cache, and its image files
 * (login wallpapers, screen backgrounds), kept per program under the app's files and cache folders.
 */
object CacheFileUtil {
    private const val PROGRAMS_FOLDER = "programs"
    private const val LOGIN_ASSETS_FOLDER = "login_assets"
    private const val PREFERENCES = "program_files"
    private const val KEY_IDENTIFIER = "identifier"

    /** The program's brand colour. */
    @JvmStatic
    fun getBrandColor(context: Context): Int = app.branding.BrandingUtils.getBrandColor(context)

    @JvmStatic
    fun getForegroundFileName(): String = "foreground.png"

    @JvmStatic
    fun getBackgroundFileName(): String = "background.png"

    @JvmStatic
    fun getLandingBGFileName(): String = "landing_background.png"

    @JvmStatic
    fun getLandingBlurredBGFileName(): String = "landing_background_blurred.png"

    /** The program's own files, kept until the program is removed. */
    @JvmStatic
    fun getProgramDir(context: Context, programId: String?): File =
        File(File(context.filesDir, PROGRAMS_FOLDER), programId ?: "")

    /** The program's landing background, downloaded with its login assets; null until it is. */
    @JvmStatic
    fun getBackgroundDrawable(context: Context, identifier: String?): android.graphics.drawable.Drawable? {
        val file = File(File(getProgramDir(context, identifier), LOGIN_ASSETS_FOLDER), getLandingBGFileName())
        return if (file.isFile) android.graphics.drawable.Drawable.createFromPath(file.path) else null
    }

    @JvmStatic
    fun getProgramDirectory(context: Context, identifier: String?): File = getProgramDir(context, identifier)

    /** The program's images ready to show; the system may clear them. */
    @JvmStatic
    fun getProgramCacheDir(context: Context, programId: String?): File =
        File(File(context.cacheDir, PROGRAMS_FOLDER), programId ?: "")

    /** A cached image of the program whose cache folder is given (ProgramStatePreferences.getCacheFolderName). */
    @JvmStatic
    fun getCacheFile(context: Context, fileName: String?, folderName: String?): File =
        File(getProgramCacheDir(context, folderName), fileName ?: "")

    /** Where a login wallpaper of the program is downloaded to; its folder is created. */
    @JvmStatic
    fun getLoginAssetsDirectory(context: Context, fileName: String?, identifier: String?): File {
        val folder = File(getProgramDir(context, identifier), LOGIN_ASSETS_FOLDER)
        folder.mkdirs()
        return File(folder, fileName ?: "")
    }

    @JvmStatic
    fun initProgramCache(context: Context, programId: String?) {
        getProgramCacheDir(context, programId).mkdirs()
    }

    @JvmStatic
    fun initProgramFiles(context: Context, programId: String?) {
        getProgramDir(context, programId).mkdirs()
    }

    /** Remembers which program's files the app shows; the program's own folder is made for them. */
    @JvmStatic
    fun saveIdentifier(context: Context, identifier: String?) {
        getProgramDir(context, identifier).mkdirs()
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(KEY_IDENTIFIER, identifier).commit()
    }

    /**
     * Copies the program's downloaded wallpapers into its cache folder as the foreground (the
     * wallpaper) and the background (its blurred copy) that the screens draw.
     */
    @JvmStatic
    fun storeAssets(context: Context, identifier: String?) {
        val cache = getProgramCacheDir(context, identifier)
        cache.mkdirs()
        val assets = File(getProgramDir(context, identifier), LOGIN_ASSETS_FOLDER)
        copyIfPresent(File(assets, getLandingBGFileName()), File(cache, getForegroundFileName()))
        copyIfPresent(File(assets, getLandingBlurredBGFileName()), File(cache, getBackgroundFileName()))
    }

    /** Saves a drawable as the current program's custom background. */
    @JvmStatic
    fun cacheDrawable(context: Context, drawable: Drawable) {
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        val folder = getProgramDir(context, ProgramStatePreferences.currentProgramId)
        folder.mkdirs()
        FileOutputStream(File(folder, getBackgroundFileName())).use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }

    @JvmStatic
    fun getCustomBackgroundDrawable(context: Context, programId: String?): Drawable? =
        readDrawable(context, File(getProgramDir(context, programId), getBackgroundFileName()))

    @JvmStatic
    fun getDefaultBackgroundDrawable(context: Context, programId: String?): Drawable? =
        readDrawable(context, File(getProgramCacheDir(context, programId), getBackgroundFileName()))

    /** An image of the program's assets, named by its key; null when it was never downloaded. */
    @JvmStatic
    fun getImageDrawable(context: Context, key: String?): Drawable? {
        if (key.isNullOrEmpty()) return null
        return readDrawable(context, File(getProgramDir(context, ProgramStatePreferences.currentProgramId), key))
    }

    /**
     * Downloads the assistant's images into the current program's folder, each under its key, where
     * getImageDrawable finds them. An image that fails to download is skipped. Runs off the main
     * thread.
     */
    @JvmStatic
    fun cacheAssets(assets: List<AssistantAssets>?) {
        val context = WeldaTraApplication.getInstance() ?: return
        val folder = getProgramDir(context, ProgramStatePreferences.currentProgramId)
        folder.mkdirs()
        val client = OkHttpClient()
        for (asset in assets.orEmpty()) {
            val key = asset.key
            val url = asset.url
            if (key.isNullOrEmpty() || url.isNullOrEmpty()) continue
            runCatching {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body
                    if (response.isSuccessful && body != null) {
                        FileOutputStream(File(folder, key)).use { body.byteStream().copyTo(it) }
                    }
                }
            }
        }
    }

    @JvmStatic
    fun deleteProgramFiles(programId: String?) {
        val context = WeldaTraApplication.getInstance() ?: return
        getProgramDir(context, programId).deleteRecursively()
        getProgramCacheDir(context, programId).deleteRecursively()
    }

    @JvmStatic
    fun deleteAll() {
        val context = WeldaTraApplication.getInstance() ?: return
        File(context.filesDir, PROGRAMS_FOLDER).deleteRecursively()
        File(context.cacheDir, PROGRAMS_FOLDER).deleteRecursively()
    }

    @JvmStatic
    fun getThemeColor(context: Context?): Int =
        parse(programColors()?.getThemeColor()) ?: getPrimaryColor(context)

    @JvmStatic
    fun getPrimaryColor(context: Context?): Int =
        parse(programColors()?.getPrimaryColor()) ?: brandColor(context)

    /** The colour of text and icons drawn over the program's background. */
    @JvmStatic
    fun getForegroundColor(context: Context?): Int =
        parse(programColors()?.getSecondaryColor()) ?: Color.WHITE

    @JvmStatic
    fun getBackgroundColor(context: Context?): Int =
        parse(programColors()?.getThemePrimaryColor()) ?: brandColor(context)

    @JvmStatic
    fun getAccentColor(context: Context?): Int =
        parse(programColors()?.getThemeSecondaryColor()) ?: getThemeColor(context)

    @JvmStatic
    fun getActionTextColor(context: Context?): Int = getForegroundColor(context)

    @JvmStatic
    fun getToolbarTintColor(context: Context?): Int = getForegroundColor(context)

    private fun programColors() =
        runCatching { CacheManager.instance.programDataCacheManager }.getOrNull()

    private fun brandColor(context: Context?): Int =
        if (context == null) Color.BLACK else BrandingUtils.getBrandColor(context)

    private fun parse(color: String?): Int? =
        if (color.isNullOrBlank()) null else runCatching { Color.parseColor(color) }.getOrNull()

    private fun readDrawable(context: Context, file: File): Drawable? {
        if (!file.isFile) return null
        val bitmap = BitmapFactory.decodeFile(file.path) ?: return null
        return BitmapDrawable(context.resources, bitmap)
    }

    private fun copyIfPresent(source: File, target: File) {
        if (source.isFile) source.copyTo(target, overwrite = true)
    }
}
