// Stand-in for AndroidX CameraX (not served as a jar): a camera that use cases are bound to.
package androidx.camera.core;

public interface Camera {
}
