/*
 * Static entry points that ask Glide for the request manager tied to an activity, fragment,
 * context or view and cast it to GlideRequests. The private constructor keeps the class from being
 * instantiated.
 */
package app.glide;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Static entry points that return the app's {@link GlideRequests}.
 */
public final class GlideWith {
    private GlideWith() {}

    public static GlideRequests with(Activity activity) {
        // The cast throws ClassCastException unless Glide was set up to create GlideRequests
        // managers; each overload below shares this rule.
        return (GlideRequests) Glide.t(activity);
    }

    @Deprecated
    public static GlideRequests with(Fragment fragment) {
        return (GlideRequests) Glide.u(fragment);
    }

    public static GlideRequests with(Context context) {
        return (GlideRequests) Glide.v(context);
    }

    public static GlideRequests with(View view) {
        return (GlideRequests) Glide.w(view);
    }

    public static GlideRequests with(androidx.fragment.app.Fragment fragment) {
        return (GlideRequests) Glide.x(fragment);
    }

    public static GlideRequests with(FragmentActivity activity) {
        return (GlideRequests) Glide.y(activity);
    }
}
