package app.picker;

import android.content.Context;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.weldatra.advodroid.util.AssetFileReader;
import android.provider.MediaStore;

import app.media.IntentHandler;

import com.weldatra.advodroid.AppConstants.CropMode;
import com.weldatra.advodroid.submitcontent.ContentType;
import com.weldatra.advodroid.submitcontent.crop.CropFragmentActivity;
import com.weldatra.dig.android.googleplay.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Opens the library or the camera for one kind of content (photos, or videos for VIDEO) through
 * the screen's intent handler, and hands the picked file's address back to it.
 */
public class ContentPickerHandler {
    public static final int REQUEST_LIBRARY = 8761;
    public static final int REQUEST_CAMERA = 8763;
    public static final int REQUEST_CROP = 8762;
    public static final int REQUEST_TRIM = 8767;

    private final ContentType contentType;
    private final IntentHandler intents;
    private final Context context;
    private final ContentPickerListener listener;
    /** How the last chosen photo is to be cropped. */
    public CropMode cropMode;

    public ContentPickerHandler(ContentType contentType, IntentHandler intents, Context context,
                                ContentPickerListener listener) {
        this.contentType = contentType;
        this.intents = intents;
        this.context = context;
        this.listener = listener;
    }

    private boolean isVideo() {
        return contentType == ContentType.VIDEO;
    }

    /** Opens the library (fromLibrary) or the camera. */
    public void pickMedia(boolean fromLibrary) {
        if (fromLibrary) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(isVideo() ? "video/*" : "image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intents.startIntent(intent, REQUEST_LIBRARY);
        } else {
            intents.startIntent(new Intent(isVideo() ? MediaStore.ACTION_VIDEO_CAPTURE
                    : MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        }
    }

    public void selectPhoto(boolean fromLibrary, CropMode cropMode) {
        this.cropMode = cropMode;
        pickMedia(fromLibrary);
    }

    /**
     * A file picked outside the library and camera screens, such as a tile of recent media: handed
     * on as a library pick is.
     */
    public void onSelected(Uri uri) {
        handleResult(REQUEST_LIBRARY, new Intent().setData(uri));
    }

    /**
     * An OK result of a pick: the picked file's address (a copy in the app's folder when the pick
     * is a content address, as uploads read files), or, for a camera photo given back only as a
     * bitmap, a copy saved in the cache folder. A photo picked with a crop mode goes to the crop
     * screen and a video to the trim screen first; their OK results give the address handed back.
     */
    public void handleResult(int requestCode, Intent data) {
        if (requestCode == REQUEST_CROP || requestCode == REQUEST_TRIM) {
            intents.onUri(data == null ? null
                    : requestCode == REQUEST_CROP ? data.getData() : (Uri) data.getParcelableExtra("videoUri"));
            return;
        }
        Uri uri = data != null ? data.getData() : null;
        if (uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            uri = copy(uri);
        }
        if (uri == null && data != null && data.getExtras() != null
                && data.getExtras().get("data") instanceof Bitmap) {
            uri = saveBitmap((Bitmap) data.getExtras().get("data"));
        }
        if (uri == null) {
            listener.onToast(isVideo() ? R.string.could_not_retrieve_video : R.string.could_not_retrieve_photo);
        } else if (isVideo()) {
            intents.startIntent(new Intent(context, CropFragmentActivity.class)
                    .putExtra("submit_content_type", ContentType.VIDEO).putExtra("videoUri", uri), REQUEST_TRIM);
            return;
        } else if (cropMode != null) {
            intents.startIntent(CropFragmentActivity.Companion.createIntent(context, uri, cropMode), REQUEST_CROP);
            return;
        }
        intents.onUri(uri);
    }

    private Uri copy(Uri content) {
        try {
            File file = AssetFileReader.saveToFile(context.getContentResolver().openInputStream(content),
                    AssetFileReader.getDirectory(context, contentType).getPath(),
                    MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(content)));
            return file == null ? null : Uri.fromFile(file);
        } catch (IOException e) {
            return null;
        }
    }

    private Uri saveBitmap(Bitmap bitmap) {
        File file = new File(context.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            return Uri.fromFile(file);
        } catch (IOException e) {
            return null;
        }
    }
}
