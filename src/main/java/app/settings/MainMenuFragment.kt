/*
 * Menu tab fragment that hosts a SettingsMenuFragment in its container and rebuilds that child's
 * list when a program-switch event arrives. Once its activity is created, it registers with the
 * default EventBus, logs a load event and installs the child; it unregisters in onDestroy. Events
 * are delivered on the main thread and are ignored while the fragment is not added. The header and
 * root views come from the data binding, so both are null until the binding exists.
 */
package app.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsEventTracker
import app.databinding2.FragmentMainMenuBinding
import app.databinding2.MenuHeaderBinding
import app.di.bottomnav.BottomNavTab
import com.weldatra.advodroid.events.SwitchProgramUpdateUIEvent
import com.weldatra.dig.android.googleplay.R
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class MainMenuFragment : InjectableDataBindingFragment<FragmentMainMenuBinding>(), BottomNavTab {

    override val layoutResId: Int
        get() = R.layout.fragment_main_menu

    override fun getMenuBinding(): MenuHeaderBinding? {
        return binding?.menuHeader
    }

    override fun getRootView(): View? {
        return binding?.menuRoot
    }

    override fun asFragment(): Fragment {
        return this
    }

    override fun onSelectionChanged(position: Int) {
        // no-op
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Flattens the header's shadow; the null-checked chain skips this when the binding or
        // header is absent.
        getMenuBinding()?.headerContainer?.elevation = 0f

        // Registered here and unregistered in onDestroy. If onActivityCreated runs again on the
        // same instance, the existing registration is kept.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        AnalyticsEventTracker.trackEvent("ADV:MenuTab:load")
        // Using replace rather than add means a repeat of onActivityCreated swaps in a fresh
        // SettingsMenuFragment instead of stacking a second one in the container.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, SettingsMenuFragment())
            .commit()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** Rebuilds the settings list of the child fragment, once its view is made, for the program now current. */
    private fun refreshMenu() {
        (childFragmentManager.findFragmentById(R.id.container) as? SettingsMenuFragment)
            ?.takeIf { it.view != null }
            ?.buildMenu()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SwitchProgramUpdateUIEvent) {
        // An event can arrive after the fragment is detached but before onDestroy unregisters it,
        // and touching childFragmentManager while unattached throws.
        if (!isAdded) {
            return
        }
        refreshMenu()
    }

    companion object MainMenuFragmentFactory {
        fun newInstance(): MainMenuFragment {
            return MainMenuFragment()
        }
    }
}
