/*
 * Shows a bottom sheet, drawn with Compose inside a ComposeView, that can save the current
 * program's QR code image to the device's Pictures collection or send it to another app. When the
 * view is created, handleUriFlow loads the image on an IO thread, writes it to a local PNG file
 * and turns that file into a Uri. A send intent is then built from that Uri on the main thread.
 * The file and the intent are kept in two nullable fields that the buttons read, so both buttons
 * depend on that background work having finished. Every Rx subscription goes into one
 * CompositeDisposable, which is cleared in onDestroy.
 */
package app.hilt

import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.util.AssetFileReader
import com.weldatra.advodroid.util.ConnectivityUtil
import com.weldatra.advodroid.util.buttonCornerRadius
import com.weldatra.advodroid.util.dimenToDp
import com.weldatra.advodroid.util.iconTextSpacing
import com.weldatra.advodroid.util.sheetPadding
import com.weldatra.advodroid.util.titlePadding
import com.weldatra.advodroid.util.verticalSpacing
import com.weldatra.advodroid.util.ui.UIUtil
import com.weldatra.dig.android.googleplay.R
import dagger.hilt.android.AndroidEntryPoint
import app.cache.ProgramRepository
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID
import javax.inject.Inject
import app.ui.login2.ToastHelper
import app.glide.ImageLoader
import logging.Logger
import app.ui.login2.actionClickable as clickableItem

/**
 * A Bottom Sheet that lets the user save the program's QR Code image to the
 * gallery or share it to any third-party app that supports sharing of images.
 */
@AndroidEntryPoint
class ShareQRCodeBottomSheet(
) : HiltBottomSheetBase() {

    /**
     * Filled by Hilt when the fragment attaches, so it is ready before onCreateView starts the
     * download that reads currentProgram from it.
     */
    @Inject
    lateinit var mProgramDataCacheManager: ProgramRepository

    companion object {
        /**
         * Takes no arguments; the sheet gets all its data from the injected repository.
         */
        fun create(): ShareQRCodeBottomSheet {
            return ShareQRCodeBottomSheet()
        }
    }

    /**
     * Stays null until a QR code Uri has been emitted; while null the share row does nothing, and
     * onCreateView starts a new fetch.
     */
    private var shareIntent: Intent? = null
    /**
     * Assigned on the IO thread, and only once the PNG file exists on disk; the save row reads it
     * and fails with a toast while it is null.
     */
    private var qrCodeFile: File? = null



    /**
     * The Single emits at most one Uri, and it never errors. When the URL is blank, the file is
     * missing, the Uri is null or an exception is thrown, it never signals, so no intent is built.
     */
    private fun fetchQrCodeUri(): Single<Uri> {
        return Single.create { emitter ->
            fetchQrCodeImage(emitter)
        }
    }

    private fun fetchQrCodeImage(emitter: SingleEmitter<Uri>) {
        try {
            val qrCodeImageUrl =mProgramDataCacheManager.currentProgram?.qrCodeImageUrl
            // A null or blank URL ends the work here with nothing emitted.
            if (!qrCodeImageUrl.isNullOrBlank()) {
                val outputFile = UIUtil.createShareImageFile(WeldaTraApplication
                    .getInstance(), UUID.randomUUID().toString())
                // Because handleUriFlow subscribes on Schedulers.io(), the wait in get() for the
                // bitmap happens off the main thread.
                val qrCodeBitmap = ImageLoader
                .loadBitmap(WeldaTraApplication.getInstance(),
                mProgramDataCacheManager.currentProgram?.qrCodeImageUrl)
                .submit()
                .get()
                UIUtil.saveBitmapAsPng(qrCodeBitmap, outputFile)
               // The file is recorded and the Uri emitted only when the PNG was actually written.
               if(outputFile.exists()){
                   this.qrCodeFile = outputFile
                   val uri = ConnectivityUtil.getUriForFile(outputFile)
                   // A null Uri from getUriForFile is dropped without emitting.
                   uri?.let(emitter::onSuccess)
                }
            }
        } catch (e: Exception) {
            // Failures are ignored; the share intent simply stays unset.
        }
    }

    /**
     * Copies the bytes of bitmapFile unchanged into a new Pictures entry and reports true, or an
     * error, through the emitter.
     */
    private fun writeBitmapToGallery(bitmapFile: File, emitter: SingleEmitter<Boolean>) {
        var outputStream: OutputStream? = null
        try {
            // The name comes from the current time in milliseconds; for example, 12345 gives
            // "12345.jpg".
            val filename = "${System.currentTimeMillis()}.jpg"

            // From API 29 (Q) the image goes through MediaStore with RELATIVE_PATH; older versions
            // write straight to the public Pictures directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                context?.contentResolver?.also { resolver ->
                    val contentValues = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                        put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                        //set the RELATIVE_PATH property, which tells MediaStore where you want to save the file inside the content URI provided as first argument to insert().
                        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                    }
                    // insert can return null, which leaves outputStream null, and the copy below
                    // then writes nothing.
                    val imageUri : Uri? = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                    outputStream = imageUri?.let {
                        resolver.openOutputStream(imageUri)
                    }
                }
            } else {
                val imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES )
                val image = File(imagesDir, filename)
                outputStream = FileOutputStream(image)
            }

            // Copy the image file into the output stream in 1 KB chunks
            val fis: InputStream = FileInputStream(bitmapFile)
            var b: Int
            val buf = ByteArray(1024)

            // read returns -1 at end of file, which ends the loop. A 2500-byte file is copied as
            // 1024, 1024 and 452 bytes.
            while (fis.read(buf).also { b = it } > 0) {
                outputStream?.write(buf, 0, b)
            }

            emitter.onSuccess(true)

        }catch (throwable: Exception){
            // The caught exception is replaced by a Throwable with this fixed message, so the
            // subscriber never sees the original cause.
            val message = "Could not save QR code image file to disk"
            Logger.error(message)
            emitter.onError(Throwable(message))
        } finally {
            // Runs on both the success and the error path, so the gallery stream is released
            // either way.
            AssetFileReader.closeQuietly(outputStream)
        }

    }

    /**
     * Works on the IO thread and delivers on the main thread, so the toast and dismiss calls in
     * the save row's callbacks run on the UI thread.
     */
    private fun saveImageToGallery(bitmapFile: File): Single<Boolean>{
        return Single.create<Boolean> { emitter ->
            writeBitmapToGallery(bitmapFile, emitter)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Lays out, top to bottom, a title, a divider, a save row, a share row and a cancel button;
     * each action ends by dismissing the sheet, except share.
     */
    @Composable
    fun shareQrCodeView() {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = stringResource(R.string.share_qr_code),
                modifier = Modifier.fillMaxWidth().padding(titlePadding()),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6.copy(
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.SansSerif
                )
            )
            Divider(
                modifier = Modifier.padding(bottom = verticalSpacing()),
                color = colorResource(R.color.submit_content_divider),
                thickness = 1.dp
            )
            val buttonVerticalPadding = verticalSpacing()
            Row(
                modifier = Modifier
                    .padding(horizontal = sheetPadding(), vertical = buttonVerticalPadding)
                    .height(dimenToDp(R.dimen.share_code_button_height))
                    .fillMaxWidth()
                    .clickableItem(onClick = {
                        if (qrCodeFile != null) {
                            // Kept in disposables so that onDestroy can cancel a pending save;
                            // once cancelled, neither toast is shown and dismiss is not called.
                            disposables.add(
                                saveImageToGallery(qrCodeFile!!)
                                    .subscribe({
                                        ToastHelper.showToast(R.string.image_downloaded)
                                        dismiss()
                                    }, {
                                        ToastHelper.showToast(R.string.unable_to_download_image)
                                        dismiss()
                                    })
                            )
                        } else {
                            // Reached when the download has not finished or has failed, because
                            // qrCodeFile is still null.
                            ToastHelper.showToast(R.string.unable_to_download_image)
                            dismiss()
                        }
                    }),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_baseline_download_24),
                    contentDescription = stringResource(R.string.save_as_image),
                    tint = Color.Black
                )
                Text(
                    text = stringResource(R.string.save_as_image),
                    modifier = Modifier.padding(horizontal = iconTextSpacing()),
                    style = MaterialTheme.typography.body1.copy(fontFamily = FontFamily.SansSerif)
                )
            }
            // Starts the prepared ACTION_SEND intent directly; a tap before shareIntent is set has
            // no effect.
            Row(
                modifier = Modifier
                    .padding(horizontal = sheetPadding())
                    .height(dimenToDp(R.dimen.share_code_button_height))
                    .fillMaxWidth()
                    .clickableItem(onClick = {
                        // Share the QR Code image to other apps
                        shareIntent?.let { startActivity(it) }
                    }),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_share),
                    contentDescription = stringResource(R.string.share_qr_via),
                    tint = Color.Black
                )
                Text(
                    text = stringResource(R.string.share_qr_via),
                    modifier = Modifier.padding(horizontal = iconTextSpacing()),
                    style = MaterialTheme.typography.body1.copy(fontFamily = FontFamily.SansSerif)
                )
            }
            Button(
                onClick = { dismiss() },
                modifier = Modifier
                    .padding(horizontal = sheetPadding())
                    .padding(bottom = sheetPadding())
                    .height(dimenToDp(R.dimen.share_code_button_height))
                    .fillMaxWidth(),
                shape = RoundedCornerShape(buttonCornerRadius()),
                border = BorderStroke(2.dp, Color.Black),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.White,
                    contentColor = MaterialTheme.colors.primary
                )
            ) {
                Text(text = stringResource(android.R.string.cancel))
            }
        }
    }

    /**
     * Builds a plain ACTION_SEND intent carrying the PNG Uri as EXTRA_STREAM plus a text message.
     * It grants URI access before returning, and it returns the send intent, not a chooser.
     */
    private fun createShareIntent(
        shareUrl: Uri
    ): Intent {
        val shareIntent = Intent()
        shareIntent.setAction(Intent.ACTION_SEND)
        shareIntent.type = "image/png"
        shareIntent.putExtra(Intent.EXTRA_STREAM, shareUrl)
        shareIntent.putExtra(Intent.EXTRA_TEXT, this.getString(R.string.share_program_qr_code))
        grantUriPermissions(
            shareIntent,
            shareUrl)
        return shareIntent
    }

    private fun grantUriPermissions(
        shareIntent: Intent,
        shareUrl: Uri
    ) {
        // The chooser intent is used only to look up matching activities here; it is never
        // started.
        val chooserIntent =
            Intent.createChooser(shareIntent,
                "Send your image")
        val resInfoList =
            requireActivity().packageManager.queryIntentActivities(
                chooserIntent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
        // Each package that resolves the chooser gets both read and write access to the shared
        // Uri.
        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            requireActivity().grantUriPermission(
                packageName,
                shareUrl,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }
    }

    /**
     * Applies the bottom sheet style resource to this dialog.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        /**
         * Fetch the QR Code image URL, download the image in that URL and store it
         * in a local file.
         */
        if(shareIntent == null){
            // Skipped when an intent already exists from an earlier view of this same instance, so
            // the image is not downloaded again.
            this.handleUriFlow()
        }

        // The view that represents the box where content is displayed.
        val view = ComposeView(
            requireContext()
        ).apply{
            // The composable is called on every recomposition and reads the two fields at tap
            // time, not at composition time.
            setContent {
                shareQrCodeView()
            }
        }
        return view
    }
    private fun handleUriFlow() {
        // Chains the fetch on an IO thread with intent creation on the main thread; errors cannot
        // reach subscribe because fetchQrCodeImage never calls onError.
        val disposable = fetchQrCodeUri()
            .subscribeOn(
                Schedulers.io()
            )
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe { qrCodeUri: Uri? ->
                if (qrCodeUri != null) {
                    // The only place shareIntent is set; after this, the share row becomes active.
                    shareIntent = (createShareIntent(qrCodeUri))
                }
            }
        disposables.add(disposable)
    }


    override fun onDestroy() {
        // clear() disposes every pending fetch and save but leaves the composite reusable, unlike
        // dispose().
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Initialized when the object is constructed, so it exists before any lifecycle callback, even
     * though it is declared last.
     */
    private val disposables = CompositeDisposable()
}
