/*
 * Hosts the settings screen. On creation it inflates a fragment container layout through data
 * binding, installs that layout's toolbar as the action bar with an up button and the settings
 * title, and adds a PreferencesFragment into root_container. Pressing the up button finishes the
 * activity.
 */
package com.weldatra.advodroid.preferences

import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import databinding.BaseFragmentContainerBinding
import app.settings.SCPreferencesFragment as PreferencesFragment
import app.settings.SCPreferencesBaseActivity
import com.airbnb.deeplinkdispatch.DeepLink
import com.weldatra.dig.android.googleplay.R
import com.weldatra.dig.android.googleplay.R.id as ViewIds
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@DeepLink
class SCPreferencesFragmentActivity : SCPreferencesBaseActivity() {

    /**
     * Stays null until onCreate sets it. Later access uses safe calls, so a layout without an app
     * bar or toolbar skips action bar setup instead of crashing.
     */
    var binding: BaseFragmentContainerBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.base_fragment_container)

        // The title and up button are set only when the toolbar view exists. Otherwise the
        // activity has no support action bar from this layout.
        binding?.appBar?.toolbarView?.let {
            setSupportActionBar(it)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setTitle(R.string.settings)
        }

        // The fragment is added only on first creation; after recreation the fragment
        // manager has already restored one.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(
                    ViewIds.root_container,
                    PreferencesFragment()
                )
                .commit()
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up closes this activity rather than navigating to a parent. The result still
                // comes from the base class, which also handles every other item.
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
