// Stand-in for AndroidX Activity OnContextAvailableListener (not served as a jar).
package androidx.activity.contextaware;

import android.content.Context;

public interface OnContextAvailableListener {
    void onContextAvailable(Context context);
}
