// Stand-in for ML Kit Barcode Scanning (not served as a jar): QR codes are decoded for real with ZXing.
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class BarcodeScanning {
    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new BarcodeScanner() {
            @Override
            public Task<List<Barcode>> process(InputImage image) {
                int formats = options.getBarcodeFormats();
                // Only QR codes are decoded in this stub, and at most one per image, unlike ML
                // Kit, which detects every requested format and can return several barcodes.
                if (formats != Barcode.FORMAT_ALL_FORMATS && (formats & Barcode.FORMAT_QR_CODE) == 0) {
                    return Tasks.forResult(Collections.emptyList());
                }
                Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
                hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
                try {
                    Result result = new QRCodeReader().decode(
                            new BinaryBitmap(new HybridBinarizer(image.getLuminanceSource())), hints);
                    return Tasks.forResult(Collections.singletonList(new Barcode(Barcode.FORMAT_QR_CODE, result.getText())));
                } catch (NotFoundException e) {
                    return Tasks.forResult(Collections.emptyList());
                } catch (ReaderException e) {
                    return Tasks.forException(e);
                }
            }

            @Override
            public void close() {
            }
        };
    }
}
