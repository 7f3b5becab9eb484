// Stand-in for AndroidX CameraX (not served as a jar).
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}
