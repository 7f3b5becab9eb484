/*
 * Groups stateless helpers used across screens: window and status bar styling, soft keyboard
 * control, the offline dialog, drawables and colors, screen metrics and image files. Most
 * functions are @JvmStatic so Java callers can reach them directly. Several build on each other:
 * tint forwards to tintDrawable, and saveDrawableAndGetUrl uses toBitmap and createShareImageFile.
 * loadBackgroundImage sizes its target with getScreenWidth and getScreenHeight, and
 * applyTransparentStatusBar ends with setMiuiStatusBarStyle. showKeyboard,
 * hideKeyboardFromActivity and showOfflineDialog show nothing when the activity is null or
 * finishing.
 */
package com.weldatra.advodroid.util.ui

import android.annotation.TargetApi
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.glide.GlideWith
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.activity.MainActivity
import com.weldatra.advodroid.imageloading.RoundCornerType
import com.weldatra.advodroid.imageloading.RoundedCornerTransformation
import com.weldatra.advodroid.submitcontent.ContentType
import com.weldatra.advodroid.util.AssetFileReader
import com.weldatra.advodroid.util.ConnectivityUtil
import com.weldatra.dig.android.googleplay.R
import i9.BitmapTransformation as f_2
import i9.i_2
import i9.z_2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object UIUtil {
    /**
     * Quality passed to Bitmap.compress; PNG is lossless, so that format ignores this value.
     */
    private const val PNG_FINAL_QUALITY = 100

    @JvmStatic
    fun moveCursorToEnd(editText: EditText) {
        // The length is taken now and compared by restoreCursorPosition after 50 ms; empty text
        // schedules nothing.
        val numTextChars = editText.text.toString().length
        if (numTextChars > 0) {
            editText.postDelayed({ restoreCursorPosition(numTextChars, editText) }, 50)
        }
    }

    @JvmStatic
    fun restoreCursorPosition(numTextChars: Int, editText: EditText) {
        val textLength = editText.text.toString().length
        // If the user is still in the same position after the delay,
        // then set it at the end, otherwise leave it where it is.
        if (numTextChars == textLength) {
            // The check compares text length only, not the selection. setSelection(n) places the
            // cursor after the last of n characters.
            editText.setSelection(numTextChars)
        }
    }

    fun setMiuiStatusBarStyle(window: Window, style: StatusBarStyle?) {
        // Reflection reaches vendor window flags. On devices without the class, field or method,
        // the exception is swallowed and the window is unchanged.
        try {
            // Force access to EXTRA_FLAG_STATUS_BAR_DARK_MODE constant
            val layoutParamsClazz = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val EXTRA_FLAG_STATUS_BAR_TRANSPARENT = layoutParamsClazz.getField("EXTRA_FLAG_STATUS_BAR_TRANSPARENT").getInt(null)
            val EXTRA_FLAG_STATUS_BAR_DARK_MODE = layoutParamsClazz.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(null)

            // Access the method that sets the extra window flags
            val setExtraFunction = Window::class.java.getMethod (
                    "setExtraFlags",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType)

            when (style) {
                StatusBarStyle.TRANSPARENT -> {
                    setExtraFunction.invoke(window, EXTRA_FLAG_STATUS_BAR_TRANSPARENT,
                            EXTRA_FLAG_STATUS_BAR_TRANSPARENT)
                }

                StatusBarStyle.TRANSPARENT_DARK_TEXT -> {
                    setExtraFunction.invoke(window, EXTRA_FLAG_STATUS_BAR_TRANSPARENT or
                            EXTRA_FLAG_STATUS_BAR_DARK_MODE,
                            EXTRA_FLAG_STATUS_BAR_TRANSPARENT or EXTRA_FLAG_STATUS_BAR_DARK_MODE)
                }

                // A null style still runs the reflective lookups above but sets no flags.
                null -> {}
            }
        } catch (e: Exception) {
            // Not MIUI
        }
    }

    @JvmStatic
    fun applyTransparentStatusBar(win: Window, color: Int) {
        win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // OR-ing keeps any bits already set in the window attributes' systemUiVisibility.
        win.attributes.systemUiVisibility = win.attributes.systemUiVisibility or
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE)
        // Clearing the translucent flag and drawing system bar backgrounds is what lets the
        // statusBarColor below take effect.
        win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        win.statusBarColor = color
        // Applies the vendor transparent status bar flag where it exists; elsewhere this does
        // nothing.
        setMiuiStatusBarStyle(win, StatusBarStyle.TRANSPARENT)
    }

    @JvmStatic
    fun showKeyboard(activity: Activity?, editText: View) {
        if (activity != null && !activity.isFinishing) {
            // Focus is requested first because showSoftInput targets this view. SHOW_IMPLICIT asks
            // for the keyboard without forcing it.
            editText.requestFocus()
            editText.requestFocusFromTouch()
            val mgr = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as
                    InputMethodManager
            mgr.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    @JvmStatic
    fun showOfflineDialog(activity: Activity?, finishOnOk: Boolean) {
        if (activity == null) {
            return
        }
        // The dialog is not cancelable, so it closes only through OK, which calls
        // dismissOfflineDialog.
        val offlineDialog = AlertDialog.Builder(activity, R.style.AlertDialogTheme).setMessage(
                activity.getString(R.string.network_offline))
                .setCancelable(false)
                .setPositiveButton(R.string.ok) {
                    dialog, which -> dismissOfflineDialog(finishOnOk, activity,
                        dialog, which)
                }
                .create()
        // The dialog is always built but shown only while the activity is not finishing.
        if (activity.isFinishing.not()) {
            offlineDialog.show()
        }
    }

    @JvmStatic
    fun dismissOfflineDialog(finishOnOk: Boolean, activity: Activity, dialog: DialogInterface, which:
    Int) {
        dialog.dismiss()
        // The which argument is unused. With finishOnOk, the activity is closed after dismissal
        // unless it is already finishing.
        if (finishOnOk && activity.isFinishing.not()) {
            activity.finish()
        }
    }

    /**
     * Tint the drawable with the given color.
     */
    @JvmStatic
    fun tint(src: Drawable?, color: Int) {
        tintDrawable(src, color)
    }

    /** A button background of the colour with rounded corners. */
    @JvmStatic
    fun createRoundedBackground(color: Int): Drawable =
        android.graphics.drawable.GradientDrawable().apply {
            setColor(color)
            // Uses 8 dp at the system density, for example 8 * 2.75 = 22 px at density 2.75.
            cornerRadius = 8f * android.content.res.Resources.getSystem().displayMetrics.density
        }

    @JvmStatic
    fun tintDrawable(src: Drawable?, color: Int) : Drawable? {
        if(src != null) {
            // setTint changes the given drawable itself; a null input is returned as null.
            src.setTint(color)
        }
        return src
    }

    @JvmStatic
    fun toggleLightStatusBar(activity: Activity) {
        var flags = activity.window.decorView.systemUiVisibility
        // xor flips the light status bar bit, so two calls restore the original flags.
        flags = flags xor View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        activity.window.decorView.systemUiVisibility = flags
    }

    // convert dp to pixels
    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Int {
        // Scales by densityDpi / 160 and truncates. For example, 120 dp at 480 dpi gives 360 px,
        // while 10 dp at 420 dpi gives 26.25, truncated to 26.
        return ((dp * (context.resources.displayMetrics.densityDpi.toFloat() /
                DisplayMetrics.DENSITY_DEFAULT)).toInt())
    }

    @JvmStatic
    fun createShareImageFile(context: Context?, feedItemId: String): File {
        // The name depends only on feedItemId, so saving the same item again writes to the same
        // file.
        return File(AssetFileReader.getDirectory(context, ContentType.IMAGE), "share_image_$feedItemId.png")
    }

    @JvmStatic
    fun createVideoFile(context: Context?, fileName: String?): File {
        return File(AssetFileReader.getDirectory(context, ContentType.VIDEO), fileName)
    }

    @JvmStatic
    fun createRoundCornerTransformation(cornerRadius: Int, cornerType: RoundCornerType?):
            f_2 {
        // LEFT and TOP map to the matching RoundedCornerTransformation side; any other value,
        // including null, throws IllegalArgumentException.
        val roundCornerTransformation: f_2 = when (cornerType) {
            RoundCornerType.ALL -> z_2(cornerRadius)
            RoundCornerType.LEFT -> RoundedCornerTransformation(cornerRadius,
                    RoundedCornerTransformation.Side.LEFT)
            RoundCornerType.TOP -> RoundedCornerTransformation(cornerRadius,
                    RoundedCornerTransformation.Side.TOP)
            else -> throw IllegalArgumentException("Unsupported round corner type: $cornerType")
        }
        return roundCornerTransformation
    }

    @JvmStatic
    fun getDefaultPhoneWidth(): String {
        // getDimensionPixelSize converts the dimension to whole pixels, which is returned as a
        // string.
        val defaultWidth: Int = WeldaTraApplication.getInstance().resources.getDimensionPixelSize(R.dimen
                .default_phone_width)
        return defaultWidth.toString()
    }

    /** The current screen's width in pixels, as the feed requests send it. */
    @JvmStatic
    fun getScreenWidth(): String =
        WeldaTraApplication.getInstance().resources.displayMetrics.widthPixels.toString()

    // Gray when disabled, the given color when enabled
    @JvmStatic
    fun createEnabledStateDrawable(enabledColor: Int): StateListDrawable {
        val drawable = StateListDrawable()
        // A state list uses the first entry whose states match. The empty set matches every state,
        // so it must come last or the drawable would always be gray.
        drawable.addState(intArrayOf(android.R.attr.state_enabled), ColorDrawable(enabledColor))
        drawable.addState(intArrayOf(), ColorDrawable(Color.GRAY))
        return drawable
    }

    @JvmStatic
    fun getScreenWidth(context: Context): Float {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Reads the default display through WindowManager rather than resource metrics, unlike the
        // no-argument getScreenWidth.
        val display = wm.defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        return metrics.widthPixels.toFloat()
    }

    @JvmStatic
    fun getScreenHeight(context: Context): Float {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        return metrics.heightPixels.toFloat()
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        var result = 0
        // Looks up the platform's status_bar_height dimen by name. If it is missing, the id is 0
        // and the result stays 0.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    @JvmStatic
    fun launchMainActivity(context: Context?) {
        // Starts MainActivity only for a non-null context and when getNetworkType() returns a
        // value below 2; otherwise nothing happens.
        if (context != null && ConnectivityUtil.getNetworkType() < 2) {
            context.startActivity(MainActivity.createIntent(context))
        }
    }

    /** Leaving a screen opens the main screen, as launchMainActivity decides. */
    @JvmStatic
    fun onActivityExit(activity: Activity?) = launchMainActivity(activity)

    @JvmStatic
    fun hideKeyboardFromActivity(activity: Activity?) {
        if (activity != null && !activity.isFinishing) {
            val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as
                    InputMethodManager
            // hideSoftInputFromWindow needs the focused view's window token. Without a focused
            // view that has a token, nothing is hidden.
            var currentView = activity.window?.currentFocus
            if (currentView?.windowToken != null) {
                currentView = activity.window.currentFocus
                imm.hideSoftInputFromWindow(currentView?.windowToken, 0)
            }
        }
    }

    /** Hides the keyboard of the activity the context belongs to. */
    @JvmStatic
    fun hideKeyboard(context: Context?) {
        // A null context or a null result from findActivity makes hideKeyboardFromActivity do
        // nothing.
        hideKeyboardFromActivity(ConnectivityUtil.findActivity(context))
    }

    @JvmStatic
    fun toggleKeyboard(context: Context?) {
        // A null context gives a null manager through the safe call. The toggle runs only when the
        // manager reports isActive as true.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as
                InputMethodManager?
        if (imm?.isActive == true) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
        }
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        val inputMethodManager = view.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as
                InputMethodManager
        // Uses the view's own window token, so no activity is needed; flags 0 adds no conditions.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun isDarkMode(context: Context): Boolean {
        // Masks uiMode down to its night bits. Only UI_MODE_NIGHT_YES counts as dark, so both NO
        // and UNDEFINED return false.
        val systemMode = context.resources.configuration.uiMode.and(Configuration
                .UI_MODE_NIGHT_MASK)
        val darkMode = Configuration.UI_MODE_NIGHT_YES
        return systemMode == darkMode
    }

    /**
     * Scale the color to new brightness.
     * [originalColor]: The original color.
     * [scale]: The brightness multiplier.
     *
     * Return the new scaled color
     */
    fun scaleColorBrightness(originalColor: Int, scale: Float): Int {
        val a = Color.alpha(originalColor)
        // Alpha is kept and each channel is rounded, then capped at 255. For example, red 200 with
        // scale 1.5 gives 300, capped to 255, and with scale 0.5 gives 100.
        val r = Math.round(Color.red(originalColor) * scale)
        val g = Math.round(Color.green(originalColor) * scale)
        val b = Math.round(Color.blue(originalColor) * scale)
        return Color.argb(
                a, Math.min(r, 255),
                Math.min(g, 255), Math.min(b, 255)
        )
    }

    @JvmStatic
    fun loadBackgroundImage(view: View?, coverDrawable: Drawable?, progressDialog: ProgressDialog?,
                            onFailCallback: ((isResourceCleared: Boolean) -> Unit)?) {
        if (view == null || coverDrawable == null) {
            return
        }
        // A plain color needs no loading, so it is applied at once and the dialog and callback are
        // handled immediately.
        if (coverDrawable is ColorDrawable) {
            view.background = coverDrawable
            progressDialog?.let {
                if (it.isShowing) {
                    progressDialog.dismiss()
                }
            }
            // The callback gets false on this path and on every Glide outcome below.
            onFailCallback?.invoke(false)
            return
        }
        val requestBuilder = GlideWith
                .with(view.context)
                .load(coverDrawable)
                .j0(i_2())
        // The target asks Glide for a load size equal to the screen's width and height in pixels.
        requestBuilder.into(object : CustomTarget<Drawable>(getScreenWidth(view.context).toInt(),
                getScreenHeight(view.context).toInt()) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                view.background = resource
                progressDialog?.let {
                    if (it.isShowing) {
                        progressDialog.dismiss()
                    }
                }
                onFailCallback?.invoke(false)
            }

            // Called when the request is cleared; the view's background is left as it was.
            override fun onLoadCleared(placeholder: Drawable?) {
                progressDialog?.let {
                    if (it.isShowing) {
                        progressDialog.dismiss()
                    }
                }
                onFailCallback?.invoke(false)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                progressDialog?.let {
                    if (it.isShowing) {
                        progressDialog.dismiss()
                    }
                }
                onFailCallback?.invoke(false)
            }
        })
    }

    @JvmStatic
    fun saveBitmapAsPng(bitmap: Bitmap, file: File?): File? {
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)

            // The file is returned whenever writing throws no IOException.
            bitmap.compress(Bitmap.CompressFormat.PNG, PNG_FINAL_QUALITY, fos)
            fos.flush()
            fos.close()
            return file
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // The finally block also covers the exception path. Closing an already closed
            // FileOutputStream has no effect.
            if (fos != null) {
                try {
                    fos.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return null
    }

    @JvmStatic
    fun saveDrawableAndGetUrl(context: Context?, drawable: Drawable?, feedItemId: String): String? {
        if (drawable == null) {
            return null
        }

        // Drawables without a positive intrinsic size cannot be converted and give null.
        val bitmap = toBitmap(drawable) ?: return null
        var fos: FileOutputStream? = null
        try {
            val file = createShareImageFile(context, feedItemId)
            fos = FileOutputStream(file)

            bitmap.compress(Bitmap.CompressFormat.PNG, PNG_FINAL_QUALITY, fos)
            fos.flush()
            fos.close()
            // Prefixes the absolute file path with the file scheme, giving a URI string for the
            // saved PNG.
            val destUri = "file://" + file.path
            return destUri

        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            if (fos != null) {
                try {
                    fos.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return null
    }

    fun toBitmap(drawable: Drawable): Bitmap? {
        // Drawables with no intrinsic size, such as ColorDrawable, report -1 and are rejected
        // here.
        if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
            return null
        }
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap
                .Config.ARGB_8888)
        // Draw the drawable into the bitmap, keeping its original bounds afterwards
        val oldBounds = drawable.copyBounds()
        val canvas = Canvas(bitmap)
        // The bounds must match the canvas for draw to fill the bitmap. Restoring them afterwards
        // leaves the drawable as it was for other users.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        drawable.bounds = oldBounds
        return bitmap
    }

    /**
     * with optional [setFitsSystemWindows] child view iterator capability
     */
    @JvmStatic
    fun setFitsSystemWindowsRecursive(view: View?, useStatusBarPadding: Boolean,
                                      setFitSystemWindowToChildView: Boolean) {

        // A null view returns at once.
        view?: return

        view.fitsSystemWindows = useStatusBarPadding

        if (setFitSystemWindowToChildView) {
            if (view is ViewGroup) {
                val viewGroup = view
                val childCount = viewGroup.childCount
                // Only direct children are changed; deeper descendants keep their own setting.
                for (i in 0 until childCount) {
                    val child = viewGroup.getChildAt(i)
                    child.fitsSystemWindows = useStatusBarPadding
                }
            }
        }
    }

    @JvmStatic
    fun setLightStatusBar(activity: Activity) {
        var flags = activity.window.decorView.systemUiVisibility
        // Unlike toggleLightStatusBar, OR always sets the bit, so repeated calls keep it on.
        flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        activity.window.decorView.systemUiVisibility = flags
    }

    @JvmStatic
    fun setTopMargin(view: View, margin: Int) {
        val layoutParams = view.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            // Also resets the left, right and bottom margins to 0. Params without margins are left
            // alone, and the change shows on the next layout pass.
            layoutParams.setMargins(0, margin, 0, 0)
        }
    }

    enum class StatusBarStyle {
        TRANSPARENT,
        TRANSPARENT_DARK_TEXT;
    }

    /**
     * Each call adds a new observer that is never removed. The runnable runs on every ON_START,
     * including the one replayed when it is added to an already started lifecycle.
     */
    fun Lifecycle.runOnStarted(runnable: () -> Unit) {
        addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                runnable()
            }
        })
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    class RectOutlineProvider(w: Int, h: Int) : ViewOutlineProvider() {
        private var width: Int
        private var height: Int

        init {
            width = w
            height = h
        }

        override fun getOutline(view: View, outline: Outline) {
            outline.setRect(0, 0, width, height)
        }
    }
}
