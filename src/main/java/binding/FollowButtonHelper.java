/*
 * Static helpers choose and apply follow icon drawables and follower-count text, and an instance
 * method swaps the icon after a fade-out. Both setFollowIcon and animateFollowIcon pick
 * follow_on_color for true and follow_off_white for false. The first goes through
 * getFollowDrawable, while the second makes the same choice inline.
 */
package binding;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.dig.android.googleplay.R;

import feed2.ChannelCardModel;

public class FollowButtonHelper extends ChannelCardModel {
    public static Drawable getFollowDrawable(Context ctx, boolean follow) {
        if (follow) {
            return h4.b_2.getDrawable(ctx, R.drawable.follow_on_color);
        } else {
            return h4.b_2.getDrawable(ctx, R.drawable.follow_off_white);
        }
    }
    public static void setFollowerCount(TextView textView, int count) {
        Resources res = textView.getContext().getResources();
        // A feature flag from CacheManager picks the plurals resource: the follower plurals when
        // the flag is off, the followed plurals when it is on. count both selects the plural form
        // and fills the format argument, so 1 and 3 can read differently.
        String text = res.getQuantityString((!CacheManager.instance.getFeatureFlagCacheManager().isChannelsToTopicsEnabled())
                ? R.plurals.follower
                : R.plurals.followed
            , count, count);
        textView.setText(text);
    }

    public static void setFollowIcon(ImageView imageView, boolean follow) {
        Context ctx = imageView.getContext();
        Drawable newdrawable = FollowButtonHelper.getFollowDrawable(ctx, follow);
        imageView.setImageDrawable(newdrawable);
    }

    public void animateFollowIcon(ImageView imageView, boolean follow) {
        final ImageView view = imageView;
        Animation fadeOut = AnimationUtils.loadAnimation(imageView.getContext(), R.anim.fade_out);
        // Clicks are blocked from the start of the fade-out until onAnimationEnd restores them, so
        // the icon cannot be toggled mid-animation.
        view.setClickable(false);
        view.startAnimation(fadeOut);
        final Drawable newdrawable = follow ? h4.b_2.getDrawable(view.getContext(), R.drawable.follow_on_color) : h4.b_2.getDrawable(view.getContext(), R.drawable.follow_off_white);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation p) {
                // The new drawable is shown only once the fade-out ends; no fade-in is started
                // afterwards.
                view.setClickable(true);
                view.setImageDrawable(newdrawable);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
