// Stand-in for Glide (not served as a plain jar): only the members this project calls.
package r9;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

/** Told when a request fails or its image is ready; returning true means it handled the target. */
public interface g_2<R> {
    boolean onLoadFailed(Exception e, Object model, Target<R> target, boolean isFirstResource);

    boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource,
            boolean isFirstResource);
}
