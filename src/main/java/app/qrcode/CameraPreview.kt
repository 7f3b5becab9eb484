/*
 * Shows a full-screen back-camera preview that scans codes and opens them as in-app deep links,
 * with a dimmed overlay, a scan frame and instructions drawn on top. The AndroidView's update
 * block asks for the process camera provider. Once the provider is ready on the main thread, it
 * builds a Preview use case for the PreviewView and an ImageAnalysis use case whose
 * BarcodeAnalyzer runs on a single background thread. Each raw value becomes a Route through
 * DeepLinkRequestFactory: error routes give a throttled toast, and any other route is started as
 * an activity built by DeeplinkHandler. The Canvas and Column sit above the camera view and take
 * no part in scanning.
 */
package app.qrcode

import android.app.Activity
import android.net.Uri
import android.view.ViewGroup
import android.widget.Toast
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.weldatra.advodroid.deeplinking.DeeplinkHandler
import com.weldatra.advodroid.util.getHalfPadding
import com.weldatra.advodroid.util.getMediumPadding
import com.weldatra.dig.android.googleplay.R
import routing.DeepLinkRequestFactory
import routing.Route
import java.util.concurrent.Executors
import logging.Logger
import app.ui.login2.actionClickable

@Suppress("LongMethod")
@Composable
fun CameraPreview() {
    // The context serves the provider lookup, toasts, intents and the back action, and the
    // lifecycle owner decides when the bound camera starts and stops.
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Kept in remembered state so the Preview built in the provider listener survives
    // recomposition; it is the instance later handed to bindToLifecycle.
    var preview: Preview? by remember { mutableStateOf(null) }
    // Holds the last raw value routed to a non-error destination; it is written from the analyzer
    // but not read anywhere in this composable.
    val barCodeVal = remember { mutableStateOf("") }


    Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxSize()) {
        AndroidView(
            factory = { ctx ->
                val previewView = PreviewView(ctx).apply {
                    // FILL_CENTER scales the stream to cover the whole view while keeping its
                    // aspect ratio, cropping whatever overflows.
                    this.scaleType = PreviewView.ScaleType.FILL_CENTER
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // COMPATIBLE makes PreviewView render through a TextureView, which composes
                    // with the Compose Canvas drawn above it.
                    implementationMode = PreviewView.ImplementationMode.COMPATIBLE
                }
                previewView
            },
            modifier = Modifier.fillMaxSize(),
            update = { previewView ->
                val cameraSelector: CameraSelector = CameraSelector.Builder()
                    .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                    .build()

                val cameraExecutor = Executors.newSingleThreadExecutor()

                val cameraProviderFuture = ProcessCameraProvider.getInstance(context)

                cameraProviderFuture.addListener(
                    {
                        // Runs on the main executor after the provider future completes; wiring
                        // the preview to the view's surface provider is what puts frames into the
                        // PreviewView.
                        val previewUseCase = Preview.Builder()
                            .build().also {
                                it.setSurfaceProvider(previewView.surfaceProvider)
                            }
                        preview = previewUseCase

                        // Local to this listener call and captured by the analyzer closure, so the
                        // throttle starts over whenever the use cases are rebuilt; starting at
                        // zero means the first error toast always shows.
                        var lastScanTime = 0L

                        // The listener only runs once the future is done, so get() returns at once
                        // here, or throws if obtaining the provider failed.
                        val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()
                        val imageAnalysis = ImageAnalysis.Builder()
                            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                            .build()
                            .also {
                                // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is
                                // busy, so it works on the newest frame rather than a backlog. The
                                // first lambda goes to BarcodeAnalyzer as a reset callback, and
                                // the trailing one receives each batch of detected codes.
                                it.setAnalyzer(
                                    cameraExecutor, BarcodeAnalyzer(
                                        { resetScanner() }
                                    ) { barCodes ->
                                        barCodes.forEach { barcode ->
                                            barcode.rawValue?.let {
                                                // Codes without a raw value are skipped, and several
                                                // codes in one batch are each routed in turn.
                                                val deeplinkAction = DeepLinkRequestFactory.createRoute(it)
                                                when (deeplinkAction.type) {
                                                    // Example: an error at time t shows a toast and
                                                    // stores t; another at t+3000 gives 3000, not over
                                                    // 5000, and stays silent; one at t+5001 shows again.
                                                    // Only error routes update the stored time.
                                                    Route.RouteType.ERROR -> {
                                                        // Show the error toast at most once every five seconds
                                                        if (System.currentTimeMillis() - lastScanTime > 5000L) {
                                                            // Update the last scan time
                                                            lastScanTime = System.currentTimeMillis()

                                                            // Display a toast message
                                                            Toast.makeText(context, R.string.incorrect_qr_code, Toast.LENGTH_SHORT).show()
                                                        }
                                                    }

                                                    else -> {
                                                        // Any non-error route stores the value and starts an
                                                        // activity whose data is the raw string parsed as a
                                                        // URI.
                                                        barCodeVal.value = it // update the barcode value
                                                        val urlIntent = DeeplinkHandler.createUntrackedIntent(context).apply {
                                                            data = Uri.parse(it)
                                                        }
                                                        ContextCompat.startActivity(context, urlIntent, null)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                )
                            }
                        // unbindAll clears whatever an earlier update run bound, so the lifecycle
                        // does not hold two sets of use cases. A binding failure is only logged
                        // and leaves the screen without a camera image.
                        try {
                            // Unbind use cases before rebinding
                            cameraProvider.unbindAll()
                            // Bind use cases to camera
                            cameraProvider.bindToLifecycle(
                                lifecycleOwner, cameraSelector, preview, imageAnalysis
                            )
                        } catch (exc: Exception) {
                            Logger.log("CameraPreview: ${exc.localizedMessage}")
                        }
                    },
                    ContextCompat.getMainExecutor(context)
                )
            },
        )
        Canvas(
            modifier = Modifier.fillMaxSize()
        ) {
            // Dim the preview and cut a framed scan window out of the overlay
            val canvas = drawContext.canvas.nativeCanvas
            // saveLayer sends the overlay to an offscreen layer, so the BlendMode.Clear below
            // erases only the dark overlay and not the camera view under it; restoreToCount then
            // composites the layer back.
            val checkPoint = canvas.saveLayer(null, null)
            drawRect(color = Color.Black.copy(alpha = 0.6f))
            val canvasWidth = drawContext.canvas.nativeCanvas.width
            val strokeWidth = 5.dp.toPx()
            // The frame is a square three quarters of the canvas width, centered horizontally,
            // with its top at a quarter of the height. On a 1080 by 2400 px canvas, left is 135,
            // the side is 810 and the top is 600, so the frame spans 135 to 945 across and 600 to
            // 1410 down.
            val left = canvasWidth * 0.125f
            val frameSize = canvasWidth * 0.75f
            drawRoundRect(
                color = Color.White,
                topLeft = Offset(left, drawContext.canvas.nativeCanvas.height * 0.25f),
                size = Size(frameSize, frameSize),
                cornerRadius = CornerRadius(5.dp.toPx()),
                style = Stroke(width = strokeWidth),
                alpha = 0.85f
            )
            // Clearing the same rounded rect after the stroke removes the dim inside the window
            // and the inner half of the centered stroke, leaving a white border around the
            // opening.
            drawRoundRect(
                color = Color.Transparent,
                topLeft = Offset(left, drawContext.canvas.nativeCanvas.height * 0.25f),
                size = Size(frameSize, frameSize),
                cornerRadius = CornerRadius(5.dp.toPx()),
                blendMode = BlendMode.Clear
            )
            canvas.restoreToCount(checkPoint)
        }

        // Sits over the preview and the overlay, carrying the back icon, the title and the
        // instruction text in white.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .background(Color.Transparent)
                .padding(horizontal = getMediumPadding()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(getHalfPadding()))
            // Tapping finishes the hosting Activity; when the context is not an Activity, the tap
            // does nothing.
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_back),
                contentDescription = stringResource(id = R.string.back),
                modifier = Modifier.size(32.dp).actionClickable {
                    (context as? Activity)?.finish()
                },
                tint = Color.White
            )
            // Pushes the title down by one eighth of the screen height less the 32dp icon; for an
            // 800dp tall screen that is 100dp minus 32dp, a 68dp gap.
            Spacer(
                modifier = Modifier.height(
                    (LocalConfiguration.current.screenHeightDp).dp / 8
                        - 32.dp
                )
            )
            Text(
                text = stringResource(R.string.scan_qr_code),
                modifier = Modifier
                    .background(Color.Transparent),
                color = Color.White,
                style = MaterialTheme.typography.titleMedium,
            )
            Spacer(Modifier.height(getHalfPadding()))
            Text(
                text = stringResource(R.string.scan_qr_code_instruction),
                modifier = Modifier
                    .background(Color.Transparent),
                color = Color.White,
            )
        }
    }
}

/**
 * Passed to BarcodeAnalyzer as its reset callback; it only forwards to onScannerReset.
 */
fun resetScanner() {
    // Reset the scanner logic here
    onScannerReset()
}

// Placeholder function to handle scanner reset logic
fun onScannerReset() {
    // Implement your scanner reset logic here
}
