// Stand-in for Glide (not served as a plain jar): only the members this project calls.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import r9.a_2;
import r9.g_2;
import y8.i_2;

/**
 * One image request: its model, options and listeners. into() starts it for a view or target,
 * K0() for a background thread that waits on the result.
 */
public class RequestBuilder<TranscodeType> extends a_2<RequestBuilder<TranscodeType>> {
    private final Glide glide;
    private final RequestManager requestManager;
    private final Class<TranscodeType> transcodeClass;
    private final Context context;
    private Object model;
    private boolean isModelSet;
    private List<g_2<TranscodeType>> listeners = new ArrayList<>();
    private RequestBuilder<TranscodeType> thumbnailBuilder;
    private RequestBuilder<TranscodeType> errorBuilder;
    private TransitionOptions<?, ? super TranscodeType> transitionOptions;

    protected RequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass,
            Context context) {
        this.glide = glide;
        this.requestManager = requestManager;
        this.transcodeClass = transcodeClass;
        this.context = context;
        a(requestManager.getDefaultRequestOptions());
    }

    /** Adds a listener. */
    public RequestBuilder<TranscodeType> o0(g_2<TranscodeType> listener) {
        if (listener != null) {
            listeners.add(listener);
        }
        return this;
    }

    /** Sets the only listener (null removes them all). */
    public RequestBuilder<TranscodeType> C0(g_2<TranscodeType> listener) {
        listeners = new ArrayList<>();
        return o0(listener);
    }

    @Override
    public RequestBuilder<TranscodeType> clone() {
        RequestBuilder<TranscodeType> copy = super.clone();
        copy.listeners = new ArrayList<>(listeners);
        return copy;
    }

    /** A smaller request shown until this one is ready. */
    public RequestBuilder<TranscodeType> u0(RequestBuilder<TranscodeType> thumbnail) {
        // The thumbnail is only stored and never started in this stub, unlike Glide, which loads
        // it alongside the main request and shows it until that one is ready.
        thumbnailBuilder = thumbnail;
        return this;
    }

    /** The request started in this one's place when it fails. */
    public RequestBuilder<TranscodeType> Y0(RequestBuilder<TranscodeType> error) {
        errorBuilder = error;
        return this;
    }

    public RequestBuilder<TranscodeType> M0(TransitionOptions<?, ? super TranscodeType> options) {
        transitionOptions = options;
        return this;
    }

    private RequestBuilder<TranscodeType> loadGeneric(Object model) {
        this.model = model;
        isModelSet = true;
        return this;
    }

    public RequestBuilder<TranscodeType> D0(Drawable drawable) {
        return loadGeneric(drawable);
    }

    public RequestBuilder<TranscodeType> E0(Uri uri) {
        return loadGeneric(uri);
    }

    public RequestBuilder<TranscodeType> F0(Integer resourceId) {
        return loadGeneric(resourceId);
    }

    public RequestBuilder<TranscodeType> G0(Object model) {
        return loadGeneric(model);
    }

    public RequestBuilder<TranscodeType> H0(String string) {
        return loadGeneric(string);
    }

    public RequestBuilder<TranscodeType> load(Object model) {
        return loadGeneric(model);
    }

    /** Replaces the transformations with these (as l0). */
    @SafeVarargs
    public final RequestBuilder<TranscodeType> u1(i_2<Bitmap>... transformations) {
        return l0(transformations);
    }

    /** Replaces the transformations with these (as l0). */
    @SafeVarargs
    public final RequestBuilder<TranscodeType> t1(i_2<Bitmap>... transformations) {
        return l0(transformations);
    }

    /** Sets how the image replaces the placeholder (as transition). */
    public RequestBuilder<TranscodeType> v1(TransitionOptions<?, ? super TranscodeType> options) {
        return M0(options);
    }

    /** Shows the image without a transition (as dontAnimate). */
    public RequestBuilder<TranscodeType> a1() {
        transitionOptions = null;
        return this;
    }

    /** Loads into the target (as into). */
    public <Y extends Target<TranscodeType>> Y x0(Y target) {
        return into(target);
    }

    /** Loads into the view (as into). */
    public Target<TranscodeType> A0(ImageView view) {
        return into(view);
    }

    /** Loads into the view, at the view's size when it has one. */
    public Target<TranscodeType> into(ImageView view) {
        // Unlike Glide, the view's scale type adds no center-crop or fit-center transformation to
        // the request.
        ImageViewTarget<TranscodeType> target = new ImageViewTarget<>(view);
        start(view, target);
        return target;
    }

    public <Y extends Target<TranscodeType>> Y into(Y target) {
        start(target, target);
        return target;
    }

    /** Starts the load for a thread that waits on get(); not to be waited on from the main thread. */
    public FutureTarget<TranscodeType> K0() {
        final RequestBuilder<TranscodeType> request = clone();
        FutureRequest<TranscodeType> future = new FutureRequest<>(() -> request.transcode(request.loadResource(
                overrideWidth, overrideHeight)));
        glide.executor.execute(future);
        return future;
    }

    /** K0() at the given size. */
    public FutureTarget<TranscodeType> L0(int width, int height) {
        return V(width, height).K0();
    }

    public FutureTarget<TranscodeType> submit() {
        return K0();
    }

    private void start(Object key, Target<TranscodeType> target) {
        if (!isModelSet) {
            throw new IllegalArgumentException("You must call load() before calling into()");
        }
        Request request = new Request(clone(), target, key);
        requestManager.track(key, request);
        request.begin();
    }

    private Drawable drawable(int resourceId) {
        return resourceId != 0 ? context.getDrawable(resourceId) : null;
    }

    /** Reads the model and applies the transformations; the result is a Bitmap or a Drawable. */
    private Object loadResource(int width, int height) throws Exception {
        Object resource = glide.read(model);
        if (!transformations.isEmpty()) {
            Bitmap bitmap = Glide.toBitmap(resource);
            int outWidth = width > 0 ? Math.round(width * sizeMultiplier) : bitmap.getWidth();
            int outHeight = height > 0 ? Math.round(height * sizeMultiplier) : bitmap.getHeight();
            for (i_2<Bitmap> transformation : transformations) {
                bitmap = transformation.transform(context, bitmap, outWidth, outHeight);
            }
            resource = bitmap;
        }
        return resource;
    }

    @SuppressWarnings("unchecked")
    private TranscodeType transcode(Object resource) {
        if (transcodeClass == Bitmap.class) {
            return (TranscodeType) Glide.toBitmap(resource);
        }
        if (transcodeClass == m9.c_2.class) {
            return (TranscodeType) new m9.c_2(context.getResources(), Glide.toBitmap(resource));
        }
        if (transcodeClass.isInstance(resource)) {
            return (TranscodeType) resource;
        }
        if (resource instanceof Bitmap && transcodeClass.isAssignableFrom(BitmapDrawable.class)) {
            return (TranscodeType) new BitmapDrawable(context.getResources(), (Bitmap) resource);
        }
        throw new IllegalStateException("Cannot give a " + transcodeClass.getName() + " for " + resource);
    }

    /** A started request; it delivers only while it is still the one running for its key. */
    final class Request {
        final RequestBuilder<TranscodeType> options;
        final Target<TranscodeType> target;
        final Object key;
        private volatile boolean cancelled;

        Request(RequestBuilder<TranscodeType> options, Target<TranscodeType> target, Object key) {
            this.options = options;
            this.target = target;
            this.key = key;
        }

        Drawable placeholder() {
            return options.placeholderDrawable != null ? options.placeholderDrawable : drawable(options.placeholderId);
        }

        void cancel() {
            cancelled = true;
        }

        void begin() {
            if (options.model == null) {
                fail(new IllegalArgumentException("Received null model"), options.fallbackId != 0
                        ? drawable(options.fallbackId) : drawable(options.errorId));
                return;
            }
            int width = options.overrideWidth > 0 ? options.overrideWidth : target.getWidth();
            int height = options.overrideHeight > 0 ? options.overrideHeight : target.getHeight();
            String cacheKey = options.model + "|" + transcodeClass.getName() + "|" + width + "x" + height
                    + "|" + options.cacheKey();
            Object cached = options.skipMemoryCache ? null : glide.cached(cacheKey);
            if (cached != null) {
                deliver(options.transcode(cached), DataSource.MEMORY_CACHE);
                return;
            }
            target.onLoadStarted(placeholder());
            glide.executor.execute(() -> {
                try {
                    Object resource = options.loadResource(width, height);
                    if (!options.skipMemoryCache) {
                        glide.cache(cacheKey, resource);
                    }
                    TranscodeType result = options.transcode(resource);
                    DataSource source = Glide.isRemote(options.model) ? DataSource.REMOTE : DataSource.LOCAL;
                    glide.mainHandler.post(() -> {
                        if (!cancelled && requestManager.isCurrent(key, this)) {
                            deliver(result, source);
                        }
                    });
                } catch (Exception e) {
                    glide.mainHandler.post(() -> {
                        if (!cancelled && requestManager.isCurrent(key, this)) {
                            fail(e, drawable(options.errorId));
                        }
                    });
                }
            });
        }

        private void deliver(TranscodeType result, DataSource source) {
            boolean handled = false;
            for (g_2<TranscodeType> listener : options.listeners) {
                handled |= listener.onResourceReady(result, options.model, target, source, true);
            }
            if (!handled) {
                // Targets always get a null transition, so options set through M0 or v1 have no
                // effect here, unlike Glide, which uses them to animate from the placeholder to
                // the image.
                target.onResourceReady(result, null);
            }
        }

        private void fail(Exception e, Drawable errorDrawable) {
            boolean handled = false;
            for (g_2<TranscodeType> listener : options.listeners) {
                handled |= listener.onLoadFailed(e, options.model, target, true);
            }
            if (options.errorBuilder != null) {
                options.errorBuilder.start(key, target);
            } else if (!handled) {
                target.onLoadFailed(errorDrawable);
            }
        }
    }

    static final class ImageViewTarget<Z> implements Target<Z> {
        private final ImageView view;

        ImageViewTarget(ImageView view) {
            this.view = view;
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            view.setImageDrawable(placeholder);
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            view.setImageDrawable(errorDrawable);
        }

        @Override
        public void onResourceReady(Z resource, Transition<? super Z> transition) {
            if (resource instanceof Bitmap) {
                view.setImageBitmap((Bitmap) resource);
            } else {
                view.setImageDrawable((Drawable) resource);
            }
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            view.setImageDrawable(placeholder);
        }

        @Override
        public int getWidth() {
            // A view that is not laid out yet gives the original size at once, unlike Glide, which
            // waits for layout to learn the view's size.
            return view.getWidth() > 0 ? view.getWidth() : SIZE_ORIGINAL;
        }

        @Override
        public int getHeight() {
            return view.getHeight() > 0 ? view.getHeight() : SIZE_ORIGINAL;
        }
    }

    static final class FutureRequest<R> extends FutureTask<R> implements FutureTarget<R> {
        FutureRequest(java.util.concurrent.Callable<R> callable) {
            super(callable);
        }

        @Override
        public R get() throws InterruptedException, ExecutionException {
            if (Looper.myLooper() == Looper.getMainLooper() && !isDone()) {
                throw new IllegalArgumentException("You must call this method on a background thread");
            }
            return super.get();
        }

        @Override
        public R get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
            // Unlike Glide, the timed get does not refuse to wait on the main thread.
            return super.get(timeout, unit);
        }
    }
}
