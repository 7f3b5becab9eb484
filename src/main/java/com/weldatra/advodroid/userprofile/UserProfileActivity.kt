/*
 * Shows a user's profile by placing a profile fragment in the root container and loading a
 * background drawable onto the body view. The user id and deep-link flag come from the intent
 * extras on first creation and from the saved state after that. A null user id falls back to
 * ProgramStatePreferences.profileId. The background loads on an io thread and is cached and
 * applied on the main thread. Its subscription lives in a CompositeDisposable that onDestroy
 * disposes.
 */
package com.weldatra.advodroid.userprofile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.drawable.BackgroundDrawableLoader
import app.drawable.ToolbarHost
import app.injection.CacheFileUtil
import app.injection.ProgramStatePreferences
import app.userprofile.di.UserProfileFragment
import com.airbnb.deeplinkdispatch.DeepLink
import com.weldatra.advodroid.events.handlers.ProfileEventsHandler
import com.weldatra.advodroid.util.ui.UIUtil
import com.weldatra.dig.android.googleplay.R
import dagger.hilt.android.AndroidEntryPoint
import base.BaseToolbarActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@AndroidEntryPoint
@DeepLink(Paths.PersonalProfilePath)
open class UserProfileActivity :
    BaseToolbarActivity(), ToolbarHost {

    companion object {
        fun createIntent(
            context: Context?,
            userId: String?
        ): Intent {
            return Intent(context, UserProfileActivity::class.java).also {
                // The "user_id" key must match the key that onCreate reads.
                it.putExtra("user_id", userId)
            }
        }
    }

    @Inject
    lateinit var drawableFactory: BackgroundDrawableLoader

    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun getLayoutId() = R.layout.base_fragment_container_no_toolbar

    override fun setupToolbar(toolbar: Toolbar, title: String?, showBackButton: Boolean) {
        this.setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setTitle(title)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = requireViewById<View>(R.id.body)
        ProfileEventsHandler(this, contentView)
        // On first creation the values come from the intent; when the activity is recreated they
        // come from the saved Bundle.
        val userId: String? = if (savedInstanceState == null) {
            intent.getStringExtra("user_id")
        } else {
            savedInstanceState.getString("user_id")
        }
        val deepLinkFlag = if (savedInstanceState == null) {
            intent.getBooleanExtra("is_deep_link_flag", false)
        } else {
            savedInstanceState.getBoolean("is_deep_link_flag")
        }
        // Only on first creation, because the fragment manager restores the fragment on recreation
        // and adding it again would stack a second copy.
        if (savedInstanceState == null) {

            // A null user id opens the profile whose id is stored in ProgramStatePreferences.
            val fragment = UserProfileFragment.FACTORY.newInstance(userId ?: ProgramStatePreferences.profileId, deepLinkFlag)

            supportFragmentManager.beginTransaction()
                .add(R.id.root_container, fragment)
                .commit()
        }

        // This runs on every onCreate, so the background reloads after each recreation.
        subscribeDrawable()
    }

    fun subscribeDrawable() {
        disposables.add(
            drawableFactory.loadBackgroundDrawable(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // Each loaded drawable is cached first and then drawn as the body background.
                    CacheFileUtil.cacheDrawable(this, it)
                    UIUtil.loadBackgroundImage(
                        this.findViewById<View>(R.id.body),
                        it,
                        null,
                        null
                    )
                }, {
                    // Without a loaded drawable the body keeps its default background.
                })
        )
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy stops a pending load from reaching views that are being
        // destroyed.
        disposables.dispose()
        super.onDestroy()
    }
}
