/*
 * Shows the QR code scanner as a Compose screen whose whole content is the surfaceLambda
 * composable from QrCodeScannerComposables.
 */
package com.weldatra.advodroid.qrcodescaner

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.qrcode.QrCodeScannerComposables

class QrCodeScannerActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = QrCodeScannerComposables.surfaceLambda)
    }
}
