package carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.PagerAdapter
import app.assistant3.BindableItemBinder
import com.weldatra.advodroid.api.model.feed.Feed

/**
 * The pages of a photo post: one page of layoutId for each of the post's images, bound to the post
 * and the image's position; binder adds to each page's binding.
 */
class CarouselAdapter(
    private val feed: Feed?,
    private val layoutId: Int,
    private val binder: BindableItemBinder<Any?>
) : PagerAdapter() {

    override fun getCount(): Int = feed?.attributes?.shareableImageUrls?.size ?: 0

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding: ViewDataBinding =
            DataBindingUtil.inflate(LayoutInflater.from(container.context), layoutId, container, false)
        // 46 is the page's feed, 122 its position.
        binding.setVariable(46, feed)
        binding.setVariable(122, position)
        binder.bindItem(binding, position, feed?.attributes?.shareableImageUrls?.get(position))
        binding.executePendingBindings()
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
