package app.qrcode

import android.annotation.SuppressLint
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import app.logging.Logger
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.TimeUnit

/**
 * Analyzer class used for QR SCAN processing by ImageAnalysis use case
 */
@SuppressLint("UnsafeOptInUsageError")
class BarcodeAnalyzer(
  private val onBarcodeDetectionFailed: () -> Unit,
  private val onBarcodeDetected: (barcodes: List<Barcode>) -> Unit
) : ImageAnalysis.Analyzer {

  // used to store the last time a frame was sent to the scanner
  private var lastScanTimeMillis: Long = 0

  override fun analyze(imageProxy: ImageProxy) {
    val currentTimeMillis = System.currentTimeMillis()

    //at most one frame per second is sent to the scanner
    if (currentTimeMillis - lastScanTimeMillis >= TimeUnit.SECONDS.toMillis(1)) {
      val mediaImage = imageProxy.image
      if (mediaImage != null) {
        // A new QR-only scanner client is built for every frame that gets sent.
        val options =
          BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
        val scanner = BarcodeScanning.getClient(options)
        val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
        scanner.process(image)
          .addOnSuccessListener { barcodes ->
            if (barcodes.isNotEmpty()) {
              // Only non-empty results reach the callback; an empty scan is just logged.
              onBarcodeDetected(barcodes)
            } else {
              Logger.log("QR CODE analyze: No barcode Scanned")
            }
          }.addOnFailureListener {
            Logger.log("QR CODE analyze: Something went wrong $it")
            onBarcodeDetectionFailed.invoke()
          }.addOnCompleteListener {
            // Runs after either success or failure, so the frame is released only once the scanner
            // has finished reading mediaImage.
            imageProxy.close()
          }

      }
      // The timestamp advances even when the frame had no image, so that frame still uses up the
      // one-second slot.
      lastScanTimeMillis = currentTimeMillis
    } else {
      // close the imageProxy if its not been closed in above if condition, otherwise ImageAnalysis will not deliver the next frame to analyze
      imageProxy.close()
    }
  }
}
