/*
 * Inflates a subclass's layout through data binding and holds the binding only while the
 * fragment's view exists.
 */
package app.feeds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * A fragment whose view is its layout's data binding: the binding lives from onCreateView to
 * onDestroyView.
 */
abstract class BindingFragment<B : ViewDataBinding> : Fragment() {

    abstract val layoutResId: Int

    var binding: B? = null
        protected set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // False because the fragment manager attaches the returned root to the container itself.
        val created: B = DataBindingUtil.inflate(inflater, layoutResId, container, false)
        binding = created
        return created.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing drops the view tree once it is destroyed; binding is null before onCreateView
        // and after this point.
        binding = null
    }
}
