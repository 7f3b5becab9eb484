// Stand-in for Glide's drawable transition options (obfuscated name, not served as a plain jar): only the members this project calls.
package k9;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.TransitionOptions;

/** A drawable's transition: a cross fade made by the given factory. */
public final class c_2 extends TransitionOptions<c_2, Drawable> {
    public final t9.a_2 factory;

    private c_2(t9.a_2 factory) {
        this.factory = factory;
    }

    /** A cross fade made by the factory (withCrossFade). */
    public static c_2 i(t9.a_2 factory) {
        return new c_2(factory);
    }
}
