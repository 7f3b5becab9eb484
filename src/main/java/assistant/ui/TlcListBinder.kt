/*
 * Fills a LinearLayout with one data-bound assistant_tlc_item view per item, handing each view its
 * position, its item and the shared listener.
 */
package assistant.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.weldatra.advodroid.api.model.ApiButtonModel
import com.weldatra.dig.android.googleplay.R
import java.util.ArrayList

fun populateTlcItems(
        container: LinearLayout,
        data: List<SCTLCItemDataModel>?,
        listener: ButtonActionHandler<ApiButtonModel>?,
        brandColor: String?
) {

  // Every view is built before the container is touched, and only then are the old views replaced.
  val views = ArrayList<View>()

  data?.let {
    val inflater = LayoutInflater.from(container.context)
    // Positions are one-based, so three items get 1, 2 and 3.
    var position = 1
    for (item in it) {
      // Inflated with attachToRoot set to false, since the views are added to the container later.
      val binding =
              DataBindingUtil.inflate<ViewDataBinding>(
                      inflater,
                      R.layout.assistant_tlc_item,
                      container, false)

      // generated binding variable ids for the position, item and listener
      binding.setVariable(122, position)
      binding.setVariable(46, item)
      binding.setVariable(1, listener)
      views.add(binding.root)
      position += 1
    }
  }

  // This runs even when data is null, which leaves the container empty.
  container.removeAllViews()
  for (view in views) {
    container.addView(view)
  }
}
