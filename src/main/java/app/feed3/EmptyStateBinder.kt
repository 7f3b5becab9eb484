/*
 * Shows a FeedCardViewModel's empty-state image, clearing Glide first so an earlier pending load
 * cannot later replace it.
 */
package app.feed3

import android.widget.ImageView
import com.bumptech.glide.Glide

object EmptyStateBinder {

    @JvmStatic
    fun bindEmptyImage(emptyImageView: ImageView, viewModel: FeedCardViewModel) {
        Glide.with(emptyImageView).clear(emptyImageView)
        emptyImageView.setImageResource(viewModel.emptyImageRes)
    }
}
