// Stand-in for Glide (not served as a plain jar): only the members this project calls.
package com.bumptech.glide;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The image loader: reads the file, content URI, URL, resource, bitmap, drawable or bytes it is
 * given on a background thread, keeps the results in a memory cache and delivers them on the main
 * thread. The app's generated module (com.bumptech.glide.GeneratedAppGlideModuleImpl), when in
 * the build, gives its settings and request managers.
 */
public class Glide {
    /**
     * A fixed default, unlike Glide, which sizes its memory cache from the device's screen and
     * memory class.
     */
    private static final long DEFAULT_MEMORY_CACHE_BYTES = 32L * 1024 * 1024;
    private static volatile Glide glide;

    final Context context;
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * All loads share two threads, unlike Glide, which keeps separate disk-cache and source pools
     * sized from the processor count.
     */
    final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final long memoryCacheBytes;
    private long memoryCacheUsed;
    private final LinkedHashMap<String, Object> memoryCache = new LinkedHashMap<>(16, 0.75f, true);
    private final RequestManager requestManager;

    Glide(Context context, GlideBuilder builder, GeneratedAppGlideModule.RequestManagerFactory factory) {
        this.context = context;
        this.memoryCacheBytes = builder.memoryCache != null ? builder.memoryCache.maxSize : DEFAULT_MEMORY_CACHE_BYTES;
        o9.h_2 lifecycle = new o9.h_2() { };
        o9.m_2 treeNode = new o9.m_2() { };
        requestManager = factory != null ? factory.build(this, lifecycle, treeNode, context)
                : new RequestManager(this, lifecycle, treeNode, context);
    }

    public static Glide get(Context context) {
        if (glide == null) {
            synchronized (Glide.class) {
                if (glide == null) {
                    Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                    GlideBuilder builder = new GlideBuilder();
                    GeneratedAppGlideModule module = null;
                    try {
                        module = (GeneratedAppGlideModule) Class.forName("com.bumptech.glide.GeneratedAppGlideModuleImpl")
                                .getDeclaredConstructor(Context.class).newInstance(app);
                    } catch (ReflectiveOperationException e) {
                        // No app module in the build: default settings and request managers.
                    }
                    if (module != null) {
                        module.applyOptions(app, builder);
                    }
                    glide = new Glide(app, builder, module != null ? module.getRequestManagerFactory() : null);
                }
            }
        }
        return glide;
    }

    public static RequestManager with(Context context) {
        // Every with() overload returns this one application-wide manager, unlike Glide, which
        // gives each activity or fragment its own manager that pauses and clears its requests with
        // that lifecycle.
        return get(context).requestManager;
    }

    public static RequestManager with(Activity activity) {
        return with((Context) activity);
    }

    public static RequestManager with(View view) {
        return with(view.getContext());
    }

    @SuppressWarnings("deprecation")
    public static RequestManager with(android.app.Fragment fragment) {
        return with(fragment.getActivity());
    }

    public static RequestManager with(androidx.fragment.app.Fragment fragment) {
        return with(fragment.requireContext());
    }

    public static RequestManager with(androidx.fragment.app.FragmentActivity activity) {
        return with((Context) activity);
    }

    /** with(Activity). */
    public static RequestManager t(Activity activity) {
        return with(activity);
    }

    /** with(android.app.Fragment). */
    public static RequestManager u(android.app.Fragment fragment) {
        return with(fragment);
    }

    /** with(Context). */
    public static RequestManager v(Context context) {
        return with(context);
    }

    /** with(View). */
    public static RequestManager w(View view) {
        return with(view);
    }

    /** with(androidx.fragment.app.Fragment). */
    public static RequestManager x(androidx.fragment.app.Fragment fragment) {
        return with(fragment);
    }

    /** with(FragmentActivity). */
    public static RequestManager y(androidx.fragment.app.FragmentActivity activity) {
        return with(activity);
    }

    synchronized Object cached(String key) {
        return memoryCache.get(key);
    }

    synchronized void cache(String key, Object value) {
        long size = sizeOf(value);
        if (size > memoryCacheBytes) {
            return;
        }
        Object old = memoryCache.put(key, value);
        memoryCacheUsed += size - (old != null ? sizeOf(old) : 0);
        java.util.Iterator<Map.Entry<String, Object>> it = memoryCache.entrySet().iterator();
        while (memoryCacheUsed > memoryCacheBytes && it.hasNext()) {
            Map.Entry<String, Object> eldest = it.next();
            memoryCacheUsed -= sizeOf(eldest.getValue());
            it.remove();
        }
    }

    private static long sizeOf(Object value) {
        if (value instanceof Bitmap) {
            return ((Bitmap) value).getByteCount();
        }
        if (value instanceof BitmapDrawable && ((BitmapDrawable) value).getBitmap() != null) {
            return ((BitmapDrawable) value).getBitmap().getByteCount();
        }
        return 1;
    }

    /** Reads the model: a Bitmap, or a Drawable for drawables and drawable resources. */
    Object read(Object model) throws IOException {
        // Each load reads its source again: this stub has no disk cache, unlike Glide, which keeps
        // fetched and transformed data on disk.
        if (model instanceof Bitmap || model instanceof Drawable) {
            return model;
        }
        if (model instanceof Integer) {
            Drawable drawable = context.getDrawable((Integer) model);
            if (drawable == null) {
                throw new IOException("No drawable resource " + model);
            }
            return drawable;
        }
        if (model instanceof byte[]) {
            byte[] bytes = (byte[]) model;
            return decode(BitmapFactory.decodeByteArray(bytes, 0, bytes.length, mutable()), model);
        }
        if (model instanceof File) {
            try (InputStream in = new FileInputStream((File) model)) {
                return decode(BitmapFactory.decodeStream(in, null, mutable()), model);
            }
        }
        if (model instanceof URL) {
            try (InputStream in = ((URL) model).openStream()) {
                return decode(BitmapFactory.decodeStream(in, null, mutable()), model);
            }
        }
        if (model instanceof Uri) {
            Uri uri = (Uri) model;
            String scheme = uri.getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                return read(new URL(uri.toString()));
            }
            if (scheme == null) {
                return read(new File(uri.toString()));
            }
            if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                return read(new File(uri.getPath()));
            }
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in == null) {
                    throw new IOException("Cannot open " + uri);
                }
                return decode(BitmapFactory.decodeStream(in, null, mutable()), model);
            }
        }
        if (model instanceof String) {
            String text = (String) model;
            return text.contains("://") ? read(Uri.parse(text)) : read(new File(text));
        }
        throw new IOException("Cannot load a " + model.getClass().getName());
    }

    /** Decoded bitmaps are mutable: the image job draws an item's stickers on the image it loaded. */
    private static BitmapFactory.Options mutable() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        return options;
    }

    private static Bitmap decode(Bitmap bitmap, Object model) throws IOException {
        if (bitmap == null) {
            throw new IOException("Not an image: " + model);
        }
        return bitmap;
    }

    static boolean isRemote(Object model) {
        String text = model instanceof String || model instanceof Uri || model instanceof URL ? model.toString() : "";
        return text.startsWith("http://") || text.startsWith("https://");
    }

    static Bitmap toBitmap(Object resource) {
        if (resource instanceof Bitmap) {
            return (Bitmap) resource;
        }
        Drawable drawable = (Drawable) resource;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
