/*
 * Asks Glide for a bitmap of the width and height given at construction. The bitmap is wrapped in
 * a BitmapDrawable and passed to the subclass's one-argument onResourceReady, while failures and
 * clears do nothing.
 */
package targets;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** A bitmap load of a fixed size, handed on as a drawable. */
public abstract class SizedImageTarget extends CustomTarget<Bitmap> {

    public SizedImageTarget(int width, int height) {
        super(width, height);
    }

    public abstract void onResourceReady(Drawable resource);

    /**
     * A failed load calls nothing, so the subclass never hears of it.
     */
    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        onResourceReady(new BitmapDrawable(null, resource));
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
