/*
 * Shows a paged list of profiles for the user id passed in the launching intent, under a toolbar
 * whose up arrow acts as back. onCreate sets up the toolbar and adapter, then initDataSource
 * builds the LiveData of paged lists from a factory keyed on that id, and observePagedList sends
 * each list to the adapter. initDataSource must run first, because observePagedList reads the
 * lateinit LiveData it assigns. A DataListener given to the factory sets the loading layout's
 * viewState when loading fails or returns results.
 */
package com.weldatra.advodroid.userprofile.orgChart

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.assistant3.BindableItemBinder
import com.airbnb.deeplinkdispatch.DeepLink
import com.weldatra.advodroid.deeplinking.DeeplinkHandler
import com.weldatra.advodroid.userprofile.ViewOrgChartProfileActivity
import com.weldatra.dig.android.googleplay.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityOrgChartBinding
import profile.ProfileItem
import app.orgchart.InjectableOrgChartActivity
import app.orgchart.ProfileAdapter
import app.orgchart.ProfileAdapter.ProfileClickListener
import app.orgchart.ProfilePagingFactory
import app.orgchart.ProfilePagingSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

@AndroidEntryPoint
@DeepLink
class OrgChartActivity : InjectableOrgChartActivity() {

    lateinit var mDataSource: ProfilePagingSource
    lateinit var mPagedListLiveData: LiveData<PagedList<ProfileItem>>
    lateinit var mPagedAdapter: ProfileAdapter
    var binding: ActivityOrgChartBinding? = null
    private var userId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_org_chart)
        setSupportActionBar(binding?.headerBarLayout?.toolbarView)
        supportActionBar?.run {
            title = getString(R.string.organization_chart_title)
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        // get user id from intent
        userId = intent.getStringExtra("user_id")

        // if no user id is passed show error
        if (userId.isNullOrBlank()) {
            // A missing or blank id sets the same viewState as onError. It then returns before the
            // adapter and LiveData are created, so those lateinit fields stay unset.
            binding?.loadingLayout?.viewState = 1
            return
        }

        mPagedAdapter = ProfileAdapter(ProfileClickListener {
            startActivity(ViewOrgChartProfileActivity.createIntent(this, it.userId).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        })
        // Placeholders are enabled in the paging config, so a bound item can be null. Those rows
        // get no click listener.
        mPagedAdapter.itemBinder = object : BindableItemBinder<ProfileItem?> {
            override fun bindItem(binding: ViewDataBinding, position: Int, item: ProfileItem?) {
                if (item == null) return
                binding.root.setOnClickListener {
                   onItemClicked(item, this@OrgChartActivity, it)
                }
            }

            private fun onItemClicked(item: ProfileItem, activity: OrgChartActivity, it: View) {
                ViewOrgChartProfileActivity.createIntent(it.context, item.userId).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }

                // Navigation happens only when the item's action, navigation and url are all
                // present. The url is then resolved by DeeplinkHandler, and a null anywhere in
                // that chain means a tap does nothing.
                item.action?.navigation?.url?.let {
                    activity.startActivity(DeeplinkHandler.getIntentForUri(activity,
                        Uri.parse(it)
                    ))
                }
            }
        }
        binding?.loadingList?.layoutManager = LinearLayoutManager(this)
        binding?.loadingList?.adapter = mPagedAdapter

        // Set up the datasource
        initDataSource()

        // Set up the PagedList
        observePagedList()


        // The callback disables itself before calling onBackPressed, so the dispatcher uses the
        // default back handling instead of calling this callback again. It re-enables itself
        // afterwards for the next press.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true /* enabled by default */) {
            override fun handleOnBackPressed() {
                // Handle the back button event
                isEnabled = false
                onBackPressed()
                isEnabled = true
            }
        })
    }


    override fun onDestroy() {
        // Reading mDataSource before it is assigned would throw, so its disposables are cleared
        // only when it was set.
        if (this::mDataSource.isInitialized)
            mDataSource.mCompositeDisposable.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem)
            : Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun initDataSource() {
        val listener: DataListener = object : DataListener {
            override fun onError() {
                binding?.loadingLayout?.viewState = 1
            }

            // An empty result sets viewState 0 and a non-empty one sets 2.
            override fun onResultLoaded(isEmpty: Boolean) {
                if (isEmpty) {
                    binding?.loadingLayout?.viewState = 0
                } else {
                    binding?.loadingLayout?.viewState = 2
                }
            }

        }

        // initialise data factory
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setPageSize(10)
            .setInitialLoadSizeHint(10)
            .setPrefetchDistance(5)
            .build()
        // Each page holds 10 items, the first load asks for 10, and the next page is requested
        // within 5 items of the end. onCreate returns earlier when the id is blank, so this block
        // runs when the id is set.
        userId?.let {
            mPagedListLiveData = LivePagedListBuilder(ProfilePagingFactory(it, listener), config).build()
        }
    }

    /**
     * Removing this owner's existing observers first means repeated calls leave only one observer
     * submitting lists.
     */
    fun observePagedList() {
        // remove the previous observers
        mPagedListLiveData.removeObservers(this)


        // submit every new paged list to the adapter
        mPagedListLiveData.observe(
            this,
            { pagedList ->
                mPagedAdapter.submitList(
                    pagedList
                )
            })
    }


    /**
     * Callbacks passed into ProfilePagingFactory to report load outcomes back to this screen.
     */
    interface DataListener {
        fun onError()

        fun onResultLoaded(isEmpty: Boolean)
    }
}
