/*
 * Checks that a sticker tapped in the image preview shows on the previewed bitmap and is drawn
 * into the uploaded file. The test picks one image through SubmitImageTest.picked. In its preview
 * step, it opens the sticker dialog, taps the first listed sticker and waits for shows to see red
 * in the middle. The picked item must then hold exactly one ImageEntity. The post is sent, the
 * upload address is read from the server's held text, and the downloaded bitmap is checked pixel
 * by pixel.
 */
package screens;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldatra.advodroid.mediaPicker.internal.entity.Item;
import com.weldatra.advodroid.mediaPicker.stickers.widget.entity.ImageEntity;
import com.weldatra.advodroid.submitcontent.SubmitContentActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Stickers: the picked image's preview lists the server's stickers; a tapped one is placed on the image and drawn into the upload. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerPlaceTest extends ScreenCase {
    /**
     * Opaque pure red; both checks compare exact pixel values with it, so any tint or alpha
     * blending of the sticker would fail them.
     */
    private static final int RED = Color.rgb(255, 0, 0);

    @Test
    public void aStickerPlacedInThePreviewIsDrawnIntoTheUploadedImage() throws Exception {
        SubmitContentActivity screen = SubmitImageTest.picked(SubmitSteps.submitTab(server.baseUrl(), "sticker@demo.example.test"), preview -> {
            SubmitSteps.find(preview.getWindow().getDecorView(), "Sticker").performClick();
            Dialog list = ShadowDialog.getLatestDialog();
            RecyclerView stickers = (RecyclerView) SubmitSteps.first(list.getWindow().getDecorView(), RecyclerView.class);
            // The result of await is asserted, so the test fails here if the list never reaches
            // two stickers.
            assertTrue(ProgramMembers.await(() -> stickers.getAdapter().getItemCount() == 2));
            // A RecyclerView gets no child views without a measure and layout pass, so
            // getChildAt(0) below would return null.
            stickers.measure(1080, 1920);
            stickers.layout(0, 0, 1080, 1920);
            stickers.getChildAt(0).performClick();
            ImageView image = (ImageView) SubmitSteps.first(preview.getWindow().getDecorView(), ImageView.class);
            // The instanceof check must hold before shows casts the drawable to BitmapDrawable.
            assertTrue(ProgramMembers.await(() -> image.getDrawable() instanceof BitmapDrawable && shows(image)));
        }, "plain.png");
        Item item = screen.submissionHandler.getActivityHelper().getItems().get(0);
        assertEquals(1, item.stickers.size());
        assertTrue(item.stickers.get(0) instanceof ImageEntity);

        SubmitSteps.post(screen, "Events");
        assertTrue(SubmitSteps.held(server.baseUrl()), SubmitSteps.reaches(server.baseUrl(), "/uploads/"));
        // Group 1 is the first quoted absolute address containing /uploads/, without its quotes.
        Matcher upload = Pattern.compile("\"(http[^\"]*/uploads/[^\"]+)\"").matcher(SubmitSteps.held(server.baseUrl()));
        assertTrue(upload.find());
        Bitmap uploaded;
        try (InputStream in = new URL(upload.group(1)).openStream()) {
            uploaded = BitmapFactory.decodeStream(in);
        }
        // The 8x8 clear image with the 4x4 red sticker in its middle.
        assertEquals(RED, uploaded.getPixel(4, 4));
        // The corner must stay fully transparent, so the sticker covers only the middle and the
        // clear base is kept.
        assertEquals(0, Color.alpha(uploaded.getPixel(0, 0)));
    }

    /** Whether the preview shows the picked 8x8 image with the red sticker in its middle. */
    private static boolean shows(ImageView image) {
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // In an 8x8 bitmap, the middle 4x4 square spans pixels 2 to 5, so (4,4) lies inside it.
        return shown != null && shown.getPixel(4, 4) == RED;
    }
}
