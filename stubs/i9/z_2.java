// Stand-in for Glide's rounded-corners transformation (obfuscated name, not served as a plain jar): only the members this project calls.
package i9;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import c9.BitmapPool;

/** Rounds all four corners of a bitmap with the given radius in pixels. */
public class z_2 extends BitmapTransformation {

    private final int roundingRadius;

    public z_2(int roundingRadius) {
        this.roundingRadius = roundingRadius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(bitmap).drawRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()),
                roundingRadius, roundingRadius, paint);
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(("i9.z_2" + roundingRadius).getBytes(StandardCharsets.UTF_8));
    }
}
