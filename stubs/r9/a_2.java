// Stand-in for Glide (not served as a plain jar): only the members this project calls.
package r9;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import b9.j_2;
import i9.m_2;
import y8.c_2;
import y8.e_2;
import y8.i_2;

/**
 * Options of an image request: size, placeholder, error and fallback drawables, priority, memory
 * caching and transformations. Each setter returns the options for chaining; options without a
 * stand-in effect are kept as named flags so that applying one set onto another carries them.
 */
@SuppressWarnings("unchecked")
public abstract class a_2<T extends a_2<T>> implements Cloneable {
    public int overrideWidth = -1;
    public int overrideHeight = -1;
    public int placeholderId;
    public Drawable placeholderDrawable;
    public int errorId;
    public int fallbackId;
    public Priority priority = Priority.NORMAL;
    public boolean skipMemoryCache;
    public float sizeMultiplier = 1f;
    public c_2 signature;
    public j_2 diskCacheStrategy;
    public m_2 downsampleStrategy;
    public Class<?> decodeClass;
    public Boolean useAnimationPool;
    public List<i_2<Bitmap>> transformations = new ArrayList<>();
    public Map<e_2<?>, Object> options = new HashMap<>();
    public Set<String> flags = new LinkedHashSet<>();

    protected final T self() {
        return (T) this;
    }

    private T flag(String name) {
        flags.add(name);
        return self();
    }

    /** Applies every option set on the given options onto these. */
    public T a(a_2<?> o) {
        if (o.overrideWidth != -1 || o.overrideHeight != -1) {
            overrideWidth = o.overrideWidth;
            overrideHeight = o.overrideHeight;
        }
        if (o.placeholderId != 0) {
            placeholderId = o.placeholderId;
        }
        if (o.placeholderDrawable != null) {
            placeholderDrawable = o.placeholderDrawable;
        }
        if (o.errorId != 0) {
            errorId = o.errorId;
        }
        if (o.fallbackId != 0) {
            fallbackId = o.fallbackId;
        }
        if (o.priority != Priority.NORMAL) {
            priority = o.priority;
        }
        skipMemoryCache |= o.skipMemoryCache;
        if (o.sizeMultiplier != 1f) {
            sizeMultiplier = o.sizeMultiplier;
        }
        if (o.signature != null) {
            signature = o.signature;
        }
        if (o.diskCacheStrategy != null) {
            diskCacheStrategy = o.diskCacheStrategy;
        }
        if (o.downsampleStrategy != null) {
            downsampleStrategy = o.downsampleStrategy;
        }
        if (o.decodeClass != null) {
            decodeClass = o.decodeClass;
        }
        if (o.useAnimationPool != null) {
            useAnimationPool = o.useAnimationPool;
        }
        if (!o.transformations.isEmpty()) {
            transformations = new ArrayList<>(o.transformations);
        }
        options.putAll(o.options);
        flags.addAll(o.flags);
        return self();
    }

    public T b() {
        return flag("b");
    }

    public T c() {
        return flag("c");
    }

    public T d() {
        return flag("d");
    }

    public T e() {
        return flag("e");
    }

    @Override
    public T clone() {
        try {
            a_2<T> copy = (a_2<T>) super.clone();
            copy.transformations = new ArrayList<>(transformations);
            copy.options = new HashMap<>(options);
            copy.flags = new LinkedHashSet<>(flags);
            return (T) copy;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public T g(Class<?> resourceClass) {
        decodeClass = resourceClass;
        return self();
    }

    public T h(j_2 strategy) {
        diskCacheStrategy = strategy;
        return self();
    }

    public T i() {
        return flag("i");
    }

    public T j(m_2 strategy) {
        downsampleStrategy = strategy;
        return self();
    }

    /** The drawable resource shown when the load fails. */
    public T k(int resourceId) {
        errorId = resourceId;
        return self();
    }

    /** The drawable resource shown when the model is null. */
    public T l(int resourceId) {
        fallbackId = resourceId;
        return self();
    }

    public T m() {
        return flag("m");
    }

    public T P() {
        return flag("P");
    }

    public T Q() {
        return flag("Q");
    }

    public T R() {
        return flag("R");
    }

    public T S() {
        return flag("S");
    }

    /** Loads at this size instead of the target's. */
    public T V(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return self();
    }

    /** The drawable resource shown while loading. */
    public T W(int resourceId) {
        placeholderId = resourceId;
        placeholderDrawable = null;
        return self();
    }

    public T X(Drawable drawable) {
        placeholderDrawable = drawable;
        placeholderId = 0;
        return self();
    }

    public T Y(Priority priority) {
        this.priority = priority;
        return self();
    }

    public <Y> T d0(e_2<Y> option, Y value) {
        options.put(option, value);
        return self();
    }

    public T e0(c_2 key) {
        signature = key;
        return self();
    }

    public T f0(float multiplier) {
        sizeMultiplier = multiplier;
        return self();
    }

    public T g0(boolean skip) {
        skipMemoryCache = skip;
        return self();
    }

    /** Replaces the transformations with this one. */
    public T j0(i_2<Bitmap> transformation) {
        transformations = new ArrayList<>();
        transformations.add(transformation);
        return self();
    }

    public T l0(i_2<Bitmap>... transformations) {
        this.transformations = new ArrayList<>(java.util.Arrays.asList(transformations));
        return self();
    }

    public T m0(i_2<Bitmap>... transformations) {
        return l0(transformations);
    }

    /** Placeholder shown while loading, under its unshrunk name (as W). */
    public T placeholder(int resourceId) {
        return W(resourceId);
    }

    /** Image shown when the load fails, under its unshrunk name (as k). */
    public T error(int resourceId) {
        return k(resourceId);
    }

    /** Replaces the transformations with these, under its unshrunk name (as l0). */
    @SafeVarargs
    public final T transform(i_2<Bitmap>... transformations) {
        return l0(transformations);
    }

    public T n0(boolean useAnimationPool) {
        this.useAnimationPool = useAnimationPool;
        return self();
    }

    /** What, besides the model, makes two loads give different images. */
    public String cacheKey() {
        StringBuilder key = new StringBuilder();
        key.append(overrideWidth).append('x').append(overrideHeight).append('*').append(sizeMultiplier);
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            for (i_2<Bitmap> transformation : transformations) {
                transformation.updateDiskCacheKey(digest);
            }
            if (signature != null) {
                signature.updateDiskCacheKey(digest);
            }
            for (byte b : digest.digest()) {
                key.append(String.format("%02x", b));
            }
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return key.toString();
    }
}
