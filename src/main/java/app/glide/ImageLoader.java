package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

import java.io.File;

import imageloader.ImageLoadListener;
import r9.g_2;
import request.RequestOptionsBuilder;

/**
 * Loads images into views through Glide.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    /**
     * Loads the url into the view over a plain background of the given colour, which shows while
     * loading, and tells the callback how the load ended.
     */
    public static void loadWithBackgroundColor(Context context, String url, int backgroundColor, ImageView view,
                                               ImageLoadCallback<Drawable> callback) {
        Glide.with(context).load(url).X(new ColorDrawable(backgroundColor)).o0(reportTo(callback)).into(view);
    }

    /** A request for the url that tells the callback how the load ended. */
    public static RequestBuilder<Drawable> load(Context context, String url, ImageCallback<Drawable> callback) {
        return Glide.with(context).load(url).o0(new g_2<Drawable>() {
            @Override
            public boolean onLoadFailed(Exception e, Object model, Target<Drawable> target, boolean isFirstResource) {
                callback.onLoadFailed();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                callback.onResourceReady(resource);
                return false;
            }
        });
    }

    /**
     * Loads the url into the view with the given placeholder and error images, and tells the
     * callback how the load ended.
     */
    public static void loadWithOptions(Context context, RequestOptionsBuilder options, String url, ImageView view,
                                       ImageLoadCallback<Drawable> callback) {
        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        if (options.placeholderId != 0) {
            request = request.W(options.placeholderId);
        }
        if (options.errorId != 0) {
            request = request.k(options.errorId);
        }
        request.o0(reportTo(callback)).into(view);
    }

    /**
     * Loads the url into the view with a placeholder and an error image (-1: none), telling the
     * callback how the load ended and then that it finished.
     */
    public static void load(Context context, String url, int placeholder, int errorImage, ImageView view,
                            ImageLoadCallback<Drawable> callback) {
        RequestOptionsBuilder options = new RequestOptionsBuilder().placeholder(placeholder).error(errorImage == -1 ? 0 : errorImage);
        loadWithOptions(context, options, url, view, new ImageLoadCallback<Drawable>() {
            @Override
            public void onLoaded() {
                callback.onLoaded();
                callback.onFinished();
            }

            @Override
            public void onFailed() {
                callback.onFailed();
                callback.onFinished();
            }
        });
    }

    /** The image at the url as a bitmap, for a load that a background thread waits on. */
    public static RequestBuilder<Bitmap> loadBitmap(Context context, String url) {
        return Glide.with(context).asBitmap().load(url);
    }

    public static RequestBuilder<Bitmap> load(Context context, String url) {
        return loadBitmap(context, url);
    }

    /** The image at the url, for the view's own context. */
    public static RequestBuilder<Drawable> load(ImageView view, String url) {
        return Glide.with(view.getContext()).load(url);
    }

    /** The image at the url. */
    public static RequestBuilder<Drawable> loadUrl(Context context, String url, ImageLoaderOptions<Drawable> options) {
        return Glide.with(context).load(url);
    }

    /** The image in the file. */
    public static RequestBuilder<Drawable> loadFile(Context context, File file, ImageLoaderOptions<Drawable> options) {
        return Glide.with(context).load(file);
    }

    /**
     * Loads the url into the target view over the overlay, which shows while loading and stays
     * when the load fails: a colour resource id, or an ARGB colour.
     */
    public static void loadWithOverlay(ImageView view, String url, int overlay, ImageView target) {
        int color = overlay;
        try {
            color = view.getContext().getColor(overlay);
        } catch (android.content.res.Resources.NotFoundException e) {
            // Not a resource id: the overlay is the colour itself.
        }
        ColorDrawable placeholder = new ColorDrawable(color);
        Glide.with(view.getContext()).load(url).X(placeholder).A0(target);
    }

    /** The image at the url (or a drawable resource id), telling the listener how the load ended. */
    public static RequestBuilder<Drawable> load(Context context, Object model, ImageLoadListener<Drawable> listener) {
        return Glide.with(context).load(model).o0(new g_2<Drawable>() {
            @Override
            public boolean onLoadFailed(Exception e, Object model, Target<Drawable> target, boolean isFirstResource) {
                listener.onError();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                listener.onLoaded(resource);
                return false;
            }
        });
    }

    /** A listener that tells the callback whether the load failed or the image is ready. */
    private static g_2<Drawable> reportTo(ImageLoadCallback<Drawable> callback) {
        return new g_2<Drawable>() {
            @Override
            public boolean onLoadFailed(Exception e, Object model, Target<Drawable> target, boolean isFirstResource) {
                callback.onFailed();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                callback.onLoaded();
                return false;
            }
        };
    }
}
