/*
 * A card model whose static loadImage binds one image from a list of ImageUrl entries into an
 * ImageView with a progress spinner. It clears any earlier Glide request on the view, shows both
 * views, and loads through ImageLoader with a color placeholder, crop, the default cache strategy
 * and a color error image.
 */
package feed2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ObservableInt;

import com.bumptech.glide.Glide;
import com.weldatra.advodroid.api.model.feed.ImageUrl;
import com.weldatra.dig.android.googleplay.R;

import java.util.List;

import app.glide.ImageLoadCallback;
import app.glide.ImageLoader;
import diskcache.CacheStrategy;
import request.RequestOptionsBuilder;
import text.StringUtils;

public class PhotoFeedBindings extends BaseCardDataModel {

    public PhotoFeedBindings() {
        new ObservableInt(1);
    }

    /**
     * itemIndex must be a valid index into items, since items.get throws for any other value.
     */
    public static void loadImage(ImageView view, ProgressBar progress, List<ImageUrl> items, int itemIndex, String contentDescription) {
        Context context = view.getContext();
        Glide.with(view).clear(view);
        progress.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);
        ImageLoader.loadWithOptions(context,
                new RequestOptionsBuilder()
                        .placeholder(R.color.carousel_article_card_bg)
                        .crop()
                        .cacheStrategy(CacheStrategy.DEFAULT)
                        .error(R.color.article_card_overlay),
                items.get(itemIndex).getUrl(),
                view, new ImageLoadCallback<Drawable>() {
                    @Override
                    public void onLoaded() {
                        progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailed() {
                        // On failure the image view and the spinner are hidden.
                        view.setVisibility(View.GONE);
                        progress.setVisibility(View.GONE);
                    }
                });
        // Only the first item takes the content description, and only when it is non-empty; other
        // indexes leave whatever description the view already had.
        if (itemIndex == 0 && StringUtils.isNotEmpty(contentDescription)) {
            view.setContentDescription(contentDescription);
        }
    }
}
