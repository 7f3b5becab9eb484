package com.weldatra.advodroid.app.crop.di

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.weldatra.advodroid.AppConstants
import com.weldatra.advodroid.submitcontent.ContentType
import com.weldatra.advodroid.util.AssetFileReader
import com.weldatra.dig.android.googleplay.R
import fragments.BaseBackFragment
import java.io.File
import java.io.FileOutputStream

/**
 * Shows the picked image with the crop window over it (square for CROP_SQUARE, free for CROP_ANY).
 * Done crops the image to the window, saves it in the app's image folder and finishes the activity
 * with RESULT_OK and the cropped file's address as the result data.
 */
class CropFragment : BaseBackFragment() {

    private lateinit var cropView: CropWindowView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_crop, container, false)
        cropView = view.requireViewById<CropWindowView>(R.id.crop_window)
        val uri = requireArguments().getParcelable<Uri>("imageuri")
        val cropMode = requireArguments().getSerializable("key_crop_type") as AppConstants.CropMode?
        val bitmap = uri?.let { requireContext().contentResolver.openInputStream(it)?.use { stream -> BitmapFactory.decodeStream(stream) } }
        if (bitmap == null) {
            // An address that is no readable image: nothing to crop.
            Toast.makeText(activity, R.string.error_loading_image, Toast.LENGTH_SHORT).show()
            activity?.finish()
        } else {
            cropView.setImage(bitmap, cropMode == AppConstants.CropMode.CROP_SQUARE)
        }
        view.requireViewById<View>(R.id.crop_done).setOnClickListener { done() }
        return view
    }

    private fun done() {
        val file = File(AssetFileReader.getMediaDirectory(activity, ContentType.IMAGE), "crop_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { cropView.croppedBitmap().compress(Bitmap.CompressFormat.JPEG, 95, it) }
        activity?.apply {
            setResult(Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            finish()
        }
    }

    /** Back is left to the activity, which closes with its own result. */
    override fun handleBackPress() = false

    companion object {
        fun create(uri: Uri?, cropType: AppConstants.CropMode?) = CropFragment().apply {
            arguments = Bundle().apply {
                putParcelable("imageuri", uri)
                putSerializable("key_crop_type", cropType)
            }
        }
    }
}
