// Stand-in for Glide (not served as a plain jar): only the members this project calls.
package y8;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** Something that tells cached images apart: its bytes go into the cache key. */
public interface Key {
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDiskCacheKey(MessageDigest messageDigest);
}
