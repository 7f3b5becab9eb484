// Stand-in for AndroidX CameraX (not served as a jar): a camera frame handed to an analyzer, which must close it.
package androidx.camera.core;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {
    Image getImage();

    ImageInfo getImageInfo();

    int getWidth();

    int getHeight();

    @Override
    void close();
}
