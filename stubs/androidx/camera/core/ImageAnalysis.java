// Stand-in for AndroidX CameraX (not served as a jar): only the members this project calls.
package androidx.camera.core;

public final class ImageAnalysis {
    public interface Analyzer {
        void analyze(ImageProxy image);
    }
}
