// Stand-in for AndroidX Activity Result ActivityResultCallback (not served as a jar).
package androidx.activity.result;

public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
