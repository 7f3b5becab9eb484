/*
 * Runs the QR scan path from the multitenant sign-in. A fake back camera and the camera permission
 * let the scanner open, then synthetic frames are handed to the camera provider. A frame encoding
 * plain text must raise the incorrect-code toast. A frame encoding an organization link on the
 * replacement server must start the deep link handler with that exact URL. The handler's loading
 * screen then opens the program sign-in for the demo slug. The frame helper turns a ZXing bit
 * matrix into a single luminance plane wrapped in Image and ImageProxy.
 */
package screens;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.media.Image;
import android.view.View;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.lifecycle.ProcessCameraProvider;

import app.state.AppStateStore;
import app.ui.login.MultitenantLoginFragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.weldatra.advodroid.activity.AssetsLoadingActivity;
import com.weldatra.advodroid.deeplinking.DeeplinkHandler;
import com.weldatra.advodroid.login.authentication.LoginActivity;
import com.weldatra.advodroid.login.multitenant.MultiTenantLoginActivity;
import com.weldatra.advodroid.model.Program;
import com.weldatra.advodroid.qrcodescaner.QrCodeScannerActivity;
import com.weldatra.dig.android.googleplay.R;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import json.JsonUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowToast;

import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sign-in's "Scan QR code" opens the scanner; a code that is no organization link shows the
 * app's message, and an organization's link opens its program's sign-in.
 */
public class QrScannerTest extends ScreenCase {
    /**
     * Width and height in pixels of every generated frame; it is also the row stride of its
     * luminance plane.
     */
    private static final int SIZE = 240;

    @Test
    public void aScannedOrganizationLinkOpensItsProgram() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // a phone with a back camera, on the sign-in screen (bootstrap done, no session), camera allowed
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        ((ShadowCameraCharacteristics) Shadow.extract(back)).set(CameraCharacteristics.LENS_FACING, CameraMetadata.LENS_FACING_BACK);
        ((ShadowCameraManager) Shadow.extract(app.getSystemService(CameraManager.class))).addCamera("0", back);
        // Granted before the scanner opens, alongside the back camera registered above under id 0.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // SignInSteps is handed this test's server before its launch and await helpers are used.
        SignInSteps.server = server;
        AppStateStore.setBootstrapJson("{}");

        // the sign-in's "Scan QR code" opens the scanner
        MultiTenantLoginActivity signIn = SignInSteps.launch(MultiTenantLoginActivity.class,
                MultiTenantLoginActivity.createIntent(app, "default", ""));
        // The landing fragment's view is searched for the scan button by its localized label, and
        // the first match is clicked.
        MultitenantLoginFragment landing = SignInSteps.await(signIn, MultitenantLoginFragment.class);
        ArrayList<View> scan = new ArrayList<>();
        landing.getView().findViewsWithText(scan, app.getString(R.string.scan_qr_code), View.FIND_VIEWS_WITH_TEXT);
        scan.get(0).performClick();
        Intent scanning = Screens.nextStarted(signIn, 10000);
        assertNotNull("the sign-in opened nothing", scanning);
        assertEquals(QrCodeScannerActivity.class.getName(), scanning.getComponent().getClassName());
        QrCodeScannerActivity scanner = Screens.launch(QrCodeScannerActivity.class, scanning);

        // a code that is no organization link: the app's message, the scanner stays
        ProcessCameraProvider camera = ProcessCameraProvider.getInstance(app).get();
        String wrong = app.getString(R.string.incorrect_qr_code);
        ImageProxy notALink = frame("not a link");
        // Each poll of await delivers the frame again and then checks the latest toast. The test
        // therefore waits, up to ten seconds, until some delivery has been analysed.
        assertTrue("no message for a wrong code", ProgramMembers.await(() -> {
            camera.deliver(notALink);
            return wrong.equals(ShadowToast.getTextOfLatestToast());
        }));

        // the organization's link, in the form its web address takes
        String link = server.baseUrl() + "/demo-org/demo/sc4?redirect=true#feed";
        ImageProxy organization = frame(link);
        Intent opened = null;
        // Delivers the link frame and waits 200 ms for a started screen, repeating until one
        // starts or ten seconds pass. The first started intent is taken, whatever its class.
        for (long end = System.currentTimeMillis() + 10000; opened == null && System.currentTimeMillis() < end; ) {
            camera.deliver(organization);
            opened = Screens.nextStarted(scanner, 200);
        }
        assertNotNull("the scanner opened nothing", opened);
        assertEquals(DeeplinkHandler.class.getName(), opened.getComponent().getClassName());
        // The handler receives the scanned text unchanged as its data, query and fragment
        // included.
        assertEquals(link, opened.getDataString());

        // the link's program is loaded and its sign-in opens
        Intent loading = Screens.nextStarted(Screens.launch(DeeplinkHandler.class, opened), 10000);
        // The handler's next screen loads the program's assets, and that screen in turn starts the
        // sign-in.
        assertEquals(AssetsLoadingActivity.class.getName(), loading.getComponent().getClassName());
        Intent programSignIn = Screens.nextStarted(Screens.launch(AssetsLoadingActivity.class, loading), 10000);
        assertNotNull("the program's loading opened nothing; requests " + server.answered(), programSignIn);
        assertEquals(LoginActivity.class.getName(), programSignIn.getComponent().getClassName());
        // The chosen program is checked through the JSON payload extra, parsed back into a
        // Program. Its slug must be demo, the second path segment of the scanned link.
        assertEquals("demo", JsonUtils.fromJson(programSignIn.getStringExtra("program_payload"), Program.class).getSlug());
    }

    /** A camera frame (its luminance plane) showing the QR code of the text. */
    private static ImageProxy frame(String text) throws Exception {
        // ZXing encodes the text into a QR matrix scaled to SIZE by SIZE pixels, where a set bit
        // is a dark module.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
        byte[] luminance = new byte[SIZE * SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // Dark pixels become 0 and light ones 255, stored row by row at index y*SIZE+x.
                // For example, x=5 and y=2 lands at index 485.
                luminance[y * SIZE + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        // A row stride of SIZE and a pixel stride of 1 describe the tightly packed array. Each
        // getBuffer call wraps it afresh, so every reader starts at position 0.
        Image.Plane plane = new Image.Plane() {
            @Override public int getRowStride() { return SIZE; }
            @Override public int getPixelStride() { return 1; }
            @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(luminance); }
        };
        // Only the luminance plane is provided, and close does nothing, so the same frame object
        // can be delivered many times.
        Image image = new Image() {
            @Override public int getFormat() { return 35; }
            @Override public int getWidth() { return SIZE; }
            @Override public int getHeight() { return SIZE; }
            @Override public long getTimestamp() { return 0; }
            @Override public Plane[] getPlanes() { return new Plane[] {plane}; }
            @Override public void close() { }
            @Override public int getTransform() { return 0; }
            @Override public int getScalingMode() { return 0; }
        };
        return new ImageProxy() {
            @Override public Image getImage() { return image; }
            @Override public ImageInfo getImageInfo() { return () -> 0; }
            @Override public int getWidth() { return SIZE; }
            @Override public int getHeight() { return SIZE; }
            @Override public void close() { }
        };
    }
}
