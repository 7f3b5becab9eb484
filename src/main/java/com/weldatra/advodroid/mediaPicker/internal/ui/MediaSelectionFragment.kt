/*
 * Shows a bottom-sheet picker where the user browses media by album and builds a selection, then
 * either opens a preview of it or hands it to a SelectionProvider. When the dialog is created,
 * setupViews wires the buttons, the folder popup, the album loader and the media grid. The folder
 * cursor comes back through onFolderCursorLoaded, which selects the saved folder and calls
 * showAlbum so albumsCollection loads that album's media into the grid. Selection changes come
 * back through onUpdate to refresh the Next button and the counter. selectedItems, album and
 * albumLoader.stateCurrentSelection hold the state that these paths share.
 */
package com.weldatra.advodroid.mediaPicker.internal.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.View.OnClickListener
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import utils.ScreenUtils
import app.widget.CursorListPopup
import app.widget.GridSpacingDecoration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.weldatra.dig.android.googleplay.R
import com.weldatra.advodroid.mediaPicker.internal.entity.Album
import com.weldatra.advodroid.mediaPicker.internal.entity.Item
import config.SelectionSpec
import adapter.FolderAdapter
import adapter.MediaAdapter
import collection.AlbumCollection
import collection.AlbumLoader
import collection.SelectedItemCollection
import java.io.Serializable

/**
 * The fragment registers itself as the listener for its loaders, its adapter, its buttons and the
 * folder popup, so all results come back into this class.
 */
@Suppress("LENGTH_TOO_LONG")
class MediaSelectionFragment : BottomSheetDialogFragment(), AlbumCollection.AlbumCollectionCallbacks,
    MediaAdapter.SelectionChangeListener, MediaAdapter.ItemClickListener, OnClickListener,
    MediaAdapter.MediaCallbacks, AlbumLoader.AlbumLoaderCallbacks, OnItemSelectedListener {

    /**
     * The receiver of the finished selection; through SnackbarCallback it also supplies the text
     * for the permission rationale.
     */
    interface SelectionProvider : Serializable, SnackbarCallback {
        fun onItemsSelected(selected: List<Item>)
    }

    /**
     * Loads the media of the chosen album; it is started in setupViews and stopped in
     * onDestroyView.
     */
    private val albumsCollection: AlbumCollection = AlbumCollection()
    lateinit var permissionLauncher: ActivityResultLauncher<String>
    /**
     * Stays null until withSelectionProvider is called; each use is null-safe, so without a
     * provider selections are not delivered anywhere.
     */
    private var selectionProvider: SelectionProvider? = null
    private var selectionChangeListener: MediaAdapter.SelectionChangeListener? = null
    private var itemClickListener: MediaAdapter.ItemClickListener? = null
    private lateinit var mediaAdapter: MediaAdapter
    private var recyclerView: RecyclerView? = null
    private var nextButton: TextView? = null
    private var progressContainer: View? = null
    private var progressText: TextView? = null
    private var cameraButton: View? = null
    private var folderButton: View? = null
    /**
     * Assigned in onCreateDialog from the sheet's container view, and read in onResume to expand
     * the sheet.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    /**
     * Starts as the "extra_album" argument and is replaced whenever showAlbum runs.
     */
    private var album: Album? = null
    private lateinit var foldersAdapter: FolderAdapter
    private val albumLoader: AlbumLoader = AlbumLoader()
    private lateinit var albumsSpinner: CursorListPopup
    /**
     * Initialised in setupViews, and only when an activity is attached.
     */
    private lateinit var selectedItems: SelectedItemCollection

    /**
     * A granted permission delivers the current selection; a denial asks the provider for a
     * non-permanent rationale and shows it as a Snackbar whose action opens this app's system
     * settings page.
     */
    private fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            this.selectionProvider?.onItemsSelected(selectedItems.items)
        } else {
            // With no dialog window there is no view to host the Snackbar, so nothing is shown.
            val root = dialog?.window?.decorView ?: return
            selectionProvider?.showRationale(false) { message, actionText ->
                Snackbar.make(root, message, Snackbar.LENGTH_LONG)
                    .setAction(actionText) {
                        // The action may be tapped after the fragment has lost its activity, and
                        // then it does nothing.
                        val context = activity ?: return@setAction
                        val openPermissionSettings = Intent()
                        openPermissionSettings.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        // The settings screen identifies the app from a "package" URI built from
                        // the package name.
                        val uri = Uri.fromParts("package", context.packageName, null)
                        openPermissionSettings.data = uri
                        context.startActivity(openPermissionSettings)
                    }
                    .setAnchorView(R.id.snackbar_host).show()
            }
        }
    }

    /**
     * Builder-style setter that returns the same fragment, so it can be chained after newInstance.
     */
    fun withSelectionProvider(provider: SelectionProvider): MediaSelectionFragment =
        apply {
            this.selectionProvider = provider
        }

    interface SnackbarCallback : Serializable {
        /**
         * The provider answers through the callback with a message and an optional action label.
         */
        fun showRationale(isPermanent: Boolean, callback: (String, String?) -> Unit)
    }

    // Runs the given block once the lifecycle reaches the started state.
    fun Lifecycle.runOnStarted(runnable: () -> Unit) {
        // The observer is never removed, so the block also runs on every later return to the
        // started state.
        addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                runnable()
            }
        })
    }

    @Suppress("DEPRECATION", "EXPERIMENTAL_API_USAGE")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with no parent, so the layout's root takes no layout params from a container.
        val view = View.inflate(context, R.layout.fragment_media_selection, null)

        // Without an activity the views cannot be wired, so a plain dialog is returned and the
        // fragment dismisses itself as soon as it starts.
        val context = activity ?: run {
            lifecycle.runOnStarted {
                dismissAllowingStateLoss()
            }
            return super.onCreateDialog(savedInstanceState)
        }

        setupViews(view)
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setContentView(view)

        // The parent is the sheet container that the dialog wraps around the content; it gets a
        // transparent background, and the sheet's behavior is read from it.
        view.parent?.also {
            (it as View).setBackgroundColor(
                ContextCompat.getColor(dialog.context, android.R.color.transparent)
            )
            bottomSheetBehavior = BottomSheetBehavior.from(view.parent as View)
            // With skipCollapsed set, a dismissed sheet goes straight to hidden instead of
            // stopping at the collapsed height.
            bottomSheetBehavior.setSkipCollapsed(true)
        }

        return dialog
    }

    @Suppress("DEPRECATION", "LONG_LINE")
    fun setupViews(view: View) {
        album = arguments?.getParcelable("extra_album")
        // The "all" album gets an extra capture slot when capture is enabled; selectFolderAt and
        // onItemSelected apply the same rule.
        if (album?.isAll == true && SelectionSpec.getInstance().capture) {
            album?.addCaptureCount()
        }

        val context = activity
        if (context != null) {
            selectedItems = SelectedItemCollection(context)
            // Restores the selection from the fragment arguments, so the grid and the counters
            // start with it.
            selectedItems.onCreate(arguments)

            recyclerView = view.findViewById(R.id.recyclerview)
            val layout: FrameLayout? = view.findViewById(R.id.bottom_toolbar)

            nextButton = view.findViewById(R.id.button_next)

            progressContainer = view.findViewById(R.id.selection_progress_container)
            progressText = view.findViewById(R.id.selection_progress)

            cameraButton = view.findViewById(R.id.pick_from_camera)
            cameraButton?.setOnClickListener(this)

            folderButton = view.findViewById(R.id.pick_from_folder)
            folderButton?.setOnClickListener(this)

            nextButton?.setOnClickListener(this)
            // Starts with no cursor; onFolderCursorLoaded swaps one in.
            foldersAdapter = FolderAdapter(context, null, false)
            albumsSpinner = CursorListPopup(context)
            albumsSpinner.setOnItemSelectedListener(this)
            albumsSpinner.setAnchorView(view.findViewById(R.id.pick_from_folder))
            albumsSpinner.setAdapter(foldersAdapter)
            // Starts the folder query, whose result arrives in onFolderCursorLoaded.
            albumLoader.onCreate(context, this)
            albumLoader.load()
            mediaAdapter = MediaAdapter(context, selectedItems, recyclerView).apply {
                setSelectionChangeListener(this@MediaSelectionFragment)
                setItemClickListener(this@MediaSelectionFragment)
                setMediaCallbacks(this@MediaSelectionFragment)
            }
            recyclerView?.setHasFixedSize(true)
            val snackbarhost: CoordinatorLayout? = view.findViewById(R.id.snackbar_host)
            val spanCount: Int
            val selectionSpec = SelectionSpec.getInstance()
            // A positive columnCount is turned into a span count by ScreenUtils; otherwise the
            // default is used, e.g. columnCount 0 gives defaultColumnCount columns.
            spanCount = if (selectionSpec.columnCount > 0) {
                ScreenUtils.spanCount(context, selectionSpec.columnCount)
            } else {
                selectionSpec.defaultColumnCount
            }

            recyclerView?.layoutManager = GridLayoutManager(this.context, spanCount)

            val spacing = resources.getDimensionPixelSize(R.dimen.media_grid_spacing)
            // The decoration takes the same span count, so the spacing matches the grid's columns.
            recyclerView?.addItemDecoration(GridSpacingDecoration(spanCount, spacing, false))
            recyclerView?.adapter = mediaAdapter
            albumsCollection.onCreate(context, this)
            // Loads the media of the album from the arguments before any folder is picked.
            albumsCollection.restoreSelection(album, selectionSpec.capture)

            // Brings the toolbar in line with the restored selection.
            updateNextButton()
            updateProgressVisibility(SelectionSpec.getInstance().countable)
        }
    }

    /**
     * Moves to the row saved in albumLoader.stateCurrentSelection, highlights it and closes the
     * popup, then builds the album from that row and shows it.
     */
    private fun selectFolderAt(cursor: Cursor) {
        cursor.moveToPosition(albumLoader.stateCurrentSelection)
        albumsSpinner.selectAndDismiss(albumLoader.stateCurrentSelection)
        val album: Album = Album.valueOf(cursor)
        if (album.isAll && SelectionSpec.getInstance().capture) {
            album.addCaptureCount()
        }
        showAlbum(album)
    }

    /**
     * Next is enabled only when at least one item is selected, e.g. 0 selected leaves it disabled;
     * the counter is updated only in multi-select mode.
     */
    fun updateNextButton() {
        val selectedItemCount = selectedItems.count()

        nextButton?.apply {
            isEnabled = selectedItemCount > 0
        }
        if (!SelectionSpec.getInstance().isSingleSelection) {
            updateSelectionCount(selectedItemCount)
        }
    }

    @Suppress("DEPRECATION", "LONG_LINE")
    @SuppressLint("DefaultLocale")
    fun updateSelectionCount(count: Int) {
        progressText?.apply {
            text = String.format(
                "%d/%d",
                count,
                SelectionSpec.getInstance().maxSelectable
            )
        }
    }

    @Suppress("DEPRECATION")
    fun updateProgressVisibility(countable: Boolean) {
        // In countable mode the container is shown and the counter refreshed; otherwise both the
        // container and the text are hidden.
        if (countable) {
            progressContainer?.visibility = View.VISIBLE
            updateSelectionCount(selectedItems.count())
        } else {
            progressContainer?.visibility = View.GONE
            progressText?.visibility = View.GONE
        }
    }

    override fun onUpdate() {
        // notify bottom toolbar if it's necessary to update button enable state.
        updateNextButton()
        selectionChangeListener?.onUpdate()
    }

    override fun onFolderCursorLoaded(cursor: Cursor) {
        // Hands the new folder rows to the popup's adapter before any row is selected.
        foldersAdapter.swapCursor(cursor)
        // select default album.
        android.os.Handler(Looper.getMainLooper()).post {
            selectFolderAt(cursor)
        }
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogNavBarVisible

    /**
     * Delivers the current selection to the provider once the album is confirmed.
     */
    override fun onAlbumConfirmed() {
        this.selectionProvider?.onItemsSelected(selectedItems.items)
    }

    /**
     * The media rows of the selected album go straight to the grid adapter.
     */
    override fun onMediaCursorLoaded(cursor: Cursor?) {
        mediaAdapter.updateCursor(cursor)
    }

    override fun onClick(view: View) {
        when {
            // The preview is started from the activity before the sheet is dismissed, and the
            // callback is told how many items were carried over.
            view.id == R.id.button_next -> {
                val activity = requireActivity()
                startPreview(activity, selectedItems)
                val onBackCallback = SelectionSpec.getInstance().callback
                onBackCallback?.notifyProgress(selectedItems.count())
                dismiss()
            }

            view.id == R.id.pick_from_folder -> {
                albumsSpinner.showPopup(this.context)
            }

            view.id == R.id.pick_from_camera -> {
                // A full selection stops here with a toast naming the limit, before any permission
                // check.
                if (selectedItems.isMaxReached) {
                    Toast.makeText(
                        this.context,
                        context?.getString(
                            R.string.error_over_count,
                            selectedItems.maxCount
                        ),
                        Toast.LENGTH_LONG
                    )
                        .show()
                    return
                }

                // With the camera permission already held, the selection goes straight to the
                // provider; otherwise the request result comes back through onPermissionResult.
                when (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA)) {
                    PackageManager.PERMISSION_GRANTED -> {
                        selectionProvider?.onItemsSelected(selectedItems.items)
                    }

                    else -> {
                        this.permissionLauncher.launch(Manifest.permission.CAMERA)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launcher must be registered before the fragment is started, so it is done here
        // rather than when the view is built.
        this.permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            onPermissionResult(it)
        }
    }

    override fun onDestroyView() {
        // Stops the album collection along with the view whose setup started it.
        albumsCollection.onDestroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The launcher is unregistered with the fragment, as it was registered in onCreate, so a
        // view rebuilt without a fresh onCreate still has it.
        this.permissionLauncher.unregister()
        super.onDestroy()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit

    /**
     * Saves the position in albumLoader.stateCurrentSelection so selectFolderAt reuses it later,
     * then builds the album from that folder row.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        albumLoader.stateCurrentSelection = position
        foldersAdapter.cursor.moveToPosition(position)
        val album = Album.valueOf(foldersAdapter.cursor)
        if (album.isAll && SelectionSpec.getInstance().capture) {
            album.addCaptureCount()
        }
        showAlbum(album)
    }

    /**
     * Records the album, asks albumsCollection to load its media, and redraws the grid.
     */
    fun showAlbum(album: Album?) {
        this.album = album
        albumsCollection.select(album, SelectionSpec.getInstance().capture)
        mediaAdapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // The sheet opens fully expanded on every resume.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onFolderCursorReset() {
        // Clears the popup when the folder rows are reset.
        foldersAdapter.swapCursor(null)
    }

    override fun onItemClicked(album: Album?, item: Item, adapterPosition: Int) {
        // Forwards the album from the fragment arguments, not the album passed to this method.
        itemClickListener?.onItemClicked(arguments?.getParcelable("extra_album"), item, adapterPosition)
    }

    override fun onMediaCursorReset() {
        mediaAdapter.updateCursor(null)
    }

    companion object {
        /**
         * The bundle supplies "extra_album" and the saved selection read in setupViews.
         */
        fun newInstance(args: Bundle): MediaSelectionFragment {
            val fragment = MediaSelectionFragment()
            fragment.arguments = args
            return fragment
        }

        @Suppress("DEPRECATION")
        private fun startPreview(activity: Activity, selectedItems: SelectedItemCollection) {
            // Sends the selection bundle with the original option turned off; the result returns
            // to the activity under request code 23.
            val intent = Intent(activity, SelectedPreviewActivity::class.java)
            intent.putExtra("extra_default_bundle", selectedItems.bundle)
            intent.putExtra("extra_result_original_enable", false)
            activity.startActivityForResult(intent, 23)
        }
    }
}
