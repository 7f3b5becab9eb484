// Stand-in for AndroidX CameraX (not served as a jar): a use case bound to a camera.
package androidx.camera.core;

public abstract class UseCase {
}
