package screens;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatra.advodroid.mediaPicker.internal.ui.MediaSelectionFragment;
import com.weldatra.advodroid.mediaPicker.internal.ui.SelectedPreviewActivity;
import com.weldatra.advodroid.submitcontent.SubmitContentActivity;
import com.weldatra.dig.android.googleplay.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import start.Screens;

import static org.junit.Assert.assertTrue;

/** An image post: the image picked from the device's media is previewed, uploaded and the post reaches the server. */
public class SubmitImageTest extends ScreenCase {
    @Test
    public void aPickedImageIsUploadedAndPosted() throws Exception {
        SubmitContentActivity screen = picked(server.baseUrl(), "image@demo.example.test", "beach.png");
        SubmitSteps.post(screen, "Events");
        assertTrue(SubmitSteps.held(server.baseUrl()), SubmitSteps.reaches(server.baseUrl(), "/uploads/"));
    }

    /** Opens an image post with the images in the device's media, picks them all in the media sheet and applies them in the preview. */
    static SubmitContentActivity picked(String baseUrl, String email, String... images) throws Exception {
        return picked(SubmitSteps.submitTab(baseUrl, email), images);
    }

    /** Opens an image post from the submit tab with the images picked and applied. */
    static SubmitContentActivity picked(app.submit.fragment.SubmitContainerFragment tab, String... images) throws Exception {
        return picked(tab, preview -> { }, images);
    }

    /** What is done in the preview before its Done. */
    interface InPreview {
        void on(SelectedPreviewActivity preview) throws Exception;
    }

    /** Opens an image post from the submit tab with the images picked, does the step in their preview and applies it. */
    static SubmitContentActivity picked(app.submit.fragment.SubmitContainerFragment tab, InPreview step, String... images) throws Exception {
        for (String image : images) {
            MediaStore.add(image);
        }
        SubmitContentActivity screen = SubmitSteps.open(tab, "Image");
        MediaSelectionFragment sheet = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            sheet = f instanceof MediaSelectionFragment ? (MediaSelectionFragment) f : sheet;
        }
        RecyclerView grid = (RecyclerView) SubmitSteps.first(sheet.getDialog().getWindow().getDecorView(), RecyclerView.class);
        ProgramMembers.await(() -> grid.getAdapter().getItemCount() >= images.length);
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        for (int i = 1; i <= images.length; i++) {
            grid.getChildAt(grid.getChildCount() - i).performClick();
        }
        sheet.getDialog().findViewById(R.id.button_next).performClick();

        Intent open = ProgramMembers.started(screen, SelectedPreviewActivity.class);
        SelectedPreviewActivity preview = Screens.launch(SelectedPreviewActivity.class, open);
        step.on(preview);
        SubmitSteps.find(preview.getWindow().getDecorView(), "Done").performClick();
        Shadows.shadowOf(screen).receiveResult(open, Shadows.shadowOf(preview).getResultCode(), Shadows.shadowOf(preview).getResultIntent());
        HomeSignedIn.settle();
        assertTrue(screen.binding.postButton.isEnabled());
        return screen;
    }

    /** The device's media store: image files the test makes, in the columns the picker reads, and their contents. */
    public static class MediaStore extends ContentProvider {
        static final List<File> FILES = new ArrayList<>();

        /** Makes the file (an image, or a few bytes standing for a video if it ends in .mp4) and returns its media address. */
        static Uri add(String name) throws Exception {
            if (FILES.isEmpty()) {
                ProviderInfo info = new ProviderInfo();
                info.authority = "media";
                Robolectric.buildContentProvider(MediaStore.class).create(info);
            }
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            FILES.add(file);
            Uri uri = ContentUris.withAppendedId(name.endsWith(".mp4") ? android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, FILES.size());
            Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
                try {
                    return new java.io.FileInputStream(file);
                } catch (java.io.FileNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
            return uri;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(projection);
            for (int i = FILES.size() - 1; i >= 0; i--) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    switch (projection[c]) {
                        case "mime_type": row[c] = "image/png"; break;
                        case "_size": row[c] = FILES.get(i).length(); break;
                        case "bucket_display_name": row[c] = "Camera"; break;
                        case "_data": row[c] = FILES.get(i).getPath(); break;
                        default: row[c] = projection[c].equals("_id") ? i + 1L : 1L;
                    }
                }
                rows.addRow(row);
            }
            return rows;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return uri.getPath().contains("/video/") ? "video/mp4" : "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
