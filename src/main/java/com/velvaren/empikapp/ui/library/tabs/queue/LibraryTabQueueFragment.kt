/*
 * Runs the library's play-queue tab. It shows the view model's queue as a reorderable list, or a
 * message when the queue is empty, and it turns one-off view effects into adapter updates,
 * dialogs, snackbars and screen launches. Clicks, long presses, download taps and drag gestures
 * are mostly forwarded as intents to the view model. Only the start of a drag is handled here
 * directly. The binding is created in createContentView, and every rendering method reads it
 * afterwards.
 */
package com.velvaren.empikapp.ui.library.tabs.queue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.FLibraryQueueBinding
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.common.PlayQueueModel
import com.velvaren.empikapp.model.deviceslimit.SubscriptionLimitedDevices
import com.velvaren.empikapp.ui.basebottombar.BaseBottomBarActivity
import com.velvaren.empikapp.ui.chapters.DownloadChaptersActivity
import com.velvaren.empikapp.ui.common.ActivityResult
import com.velvaren.empikapp.ui.common.BaseMVITabFragment
import com.velvaren.empikapp.ui.common.CustomFragmentStarter
import com.velvaren.empikapp.ui.common.DownloadWithWifiOnlyDialogFactory
import com.velvaren.empikapp.ui.common.createCustomFragmentStarter
import com.velvaren.empikapp.ui.common.activitycontracts.DeviceLimitReachedResultContract
import com.velvaren.empikapp.ui.common.adapter.downloadableitemsadapter.data.BaseDownloadableItem
import com.velvaren.empikapp.view.audiobook.playqueue.PlayQueueAdapter
import com.velvaren.empikapp.view.audiobook.playqueue.PlayQueueTouchCallback
import com.velvaren.empikapp.view.audiobook.playqueue.StartDragListener
import com.velvaren.empikapp.view.audiobook.playqueue.bottomsheet.PlayQueueItemBottomSheet
import com.velvaren.norlenex.design.utils.SnackbarHelper
import com.velvaren.norlenex.design.views.ConfirmDialog
import com.velvaren.norlenex.design.views.setTextOrHide
import com.velvaren.norlenex.design.views.utils.applyKidsModeRootStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeStyle
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

/**
 * Implements StartDragListener because the adapter gets this fragment as a constructor argument
 * and calls back through it to begin a drag.
 */
class LibraryTabQueueFragment :
    BaseMVITabFragment<LibraryTabQueueViewState, LibraryTabQueueViewEffect, LibraryTabQueueIntent, LibraryTabQueueViewModel>(),
    StartDragListener {

    /**
     * Assigned in createContentView. Reading it before then, for example through snackBarView,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: FLibraryQueueBinding

    /**
     * Created lazily on first access and tied to this fragment instance.
     */
    override val scope: Scope by lazy { createScope(this) }

    override val viewModel: LibraryTabQueueViewModel by viewModel()

    /**
     * Lazy, so layoutInflater is first read from setupRecyclerView, after the view exists, and not
     * while the fragment is being constructed.
     */
    private val playQueueAdapter by lazy { PlayQueueAdapter(layoutInflater, this, false) }

    /**
     * Shared by setupRecyclerView, which attaches it, and onStartDrag, which starts drags on it,
     * so both work on the same helper.
     */
    private val itemTouchHelper by lazy {
        // The three callbacks send a move with its from and to positions, a selection at a
        // position, and the end of a move. The end-of-move intent carries a snapshot of the
        // adapter's current items, so the view model receives the order the user sees.
        ItemTouchHelper(PlayQueueTouchCallback(
            { from, to -> sendIntent(LibraryTabQueueIntent.QueueItemMoved(from, to)) },
            { position -> sendIntent(LibraryTabQueueIntent.QueueItemSelected(position)) },
            { position -> sendIntent(LibraryTabQueueIntent.QueueItemMoveInteractionFinished(position, playQueueAdapter.getItems())) }
        ))
    }

    /**
     * Built as a property initializer, so the starter exists before any ShowDeviceLimitReached
     * effect launches it. A null result sends no intent.
     */
    private val devicesLimitReachedActivityRequest: CustomFragmentStarter<SubscriptionLimitedDevices, ActivityResult<Pair<Boolean, String?>>> =
        createCustomFragmentStarter(DeviceLimitReachedResultContract()) { result ->
            if (result != null) {
                // Destructures the returned data into the owner flag and an optional device id,
                // which are passed on unchanged.
                val (isUserOwner, deviceId) = (result.data as Pair<Boolean, String?>)
                sendIntent(
                    LibraryTabQueueIntent.OnReturnFromDeviceLimitReachedScreen(
                        isUserOwner,
                        deviceId
                    )
                )
            }
        }

    /**
     * Every snackbar in this fragment is anchored to the queue container.
     */
    override val snackBarView: View
        get() = viewBinding.playQueueContainer

    /**
     * Inflates without attaching to the parent, then returns the root for the base class to use.
     */
    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        viewBinding = FLibraryQueueBinding.inflate(layoutInflater, parent, false)
        return viewBinding.root
    }

    /**
     * Applies kids-mode styling to the two labels and to the root once the tab reports it is
     * ready.
     */
    override fun onTabReady() {
        with(viewBinding) {
            playQueueCurrentlyPlayingText.applyKidsModeStyle()
            playQueueEmptyListMessageText.applyKidsModeStyle()
            root.applyKidsModeRootStyle()
        }
    }

    /**
     * Passes the holder to the helper attached in setupRecyclerView, so the same touch callbacks
     * report the resulting move.
     */
    override fun onStartDrag(holder: RecyclerView.ViewHolder) {
        itemTouchHelper.startDrag(holder)
    }

    /**
     * The list and its listeners are set up before ScreenStarted is sent, so the first state and
     * effects arrive at an adapter that is already attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        initListeners()
        sendIntent(LibraryTabQueueIntent.ScreenStarted)
    }

    /**
     * Each effect maps to exactly one UI action. Download states are updated row by row through
     * the adapter, not through renderState.
     */
    override fun renderEffect(viewEffect: LibraryTabQueueViewEffect) {
        when (viewEffect) {
            is LibraryTabQueueViewEffect.MoveQueueItem -> moveQueueItem(viewEffect.fromPosition, viewEffect.toPosition)
            is LibraryTabQueueViewEffect.HighlightMovedQueueItem -> highlightMovedQueueItem(viewEffect.selectedItemPosition)
            is LibraryTabQueueViewEffect.DeselectQueueItem -> deselectQueueItem(viewEffect.selectedItemPosition)
            is LibraryTabQueueViewEffect.ShowItemBottomSheet -> showItemBottomSheet(viewEffect.playQueueModel)
            is LibraryTabQueueViewEffect.ShowErrorSnackbar -> showErrorSnackbar(viewEffect.message)
            is LibraryTabQueueViewEffect.OpenDownloadChaptersScreen ->
                openDownloadChaptersScreen(viewEffect.bookModel)
            is LibraryTabQueueViewEffect.ShowTurnOffDownloadWithWifiOnlyDialog ->
                showTurnOffDownloadWithWifiOnlyDialog(viewEffect.confirmAction, viewEffect.cancelAction)
            is LibraryTabQueueViewEffect.SetDownloadAborted -> setDownloadAborted(viewEffect.downloadId)
            is LibraryTabQueueViewEffect.SetDownloadCompleted ->
                setDownloadCompleted(viewEffect.downloadId, viewEffect.updatedItem)
            is LibraryTabQueueViewEffect.UpdateDownloadProgress ->
                updateDownloadProgress(viewEffect.downloadId, viewEffect.progress)
            is LibraryTabQueueViewEffect.SetDownloadWaiting -> setDownloadWaiting(viewEffect.downloadId)
            is LibraryTabQueueViewEffect.ShowRemoveDownloadConfirmationDialog ->
                showRemoveDownloadedAudiobookDialog(viewEffect.itemTitle, viewEffect.productId)
            is LibraryTabQueueViewEffect.SetDownloadRemoved -> setDownloadRemoved(viewEffect.productId)
            is LibraryTabQueueViewEffect.SetDownloadError -> setDownloadError(viewEffect.downloadId, viewEffect.errorMessage)
            // Assumes the host activity is a BaseBottomBarActivity, whose mini player is
            // refreshed.
            LibraryTabQueueViewEffect.ShowMiniPlayerLoading -> (activity as BaseBottomBarActivity).refreshMiniPlayer()
            is LibraryTabQueueViewEffect.ShowNoInternetErrorSnackbar -> SnackbarHelper.showNoInternetErrorSnackbar(snackBarView, isAppOnline())
            is LibraryTabQueueViewEffect.ShowNextInQueueNotDownloadedSnackbar ->
                showErrorSnackbar(getString(R.string.audiobook_playqueue_next_in_queue_not_downloaded))
            is LibraryTabQueueViewEffect.ShowDeviceLimitReached -> showDeviceLimitReached(viewEffect.subscriptionLimitedDevices)
            is LibraryTabQueueViewEffect.ShowDeviceRemovedFromLimit ->
                SnackbarHelper.createSnackbar(snackBarView)
                    .setText(viewEffect.deviceRemovedMessage).show()
        }
    }

    /**
     * State carries only the queue and the empty-list text. Selection, drag moves and download
     * progress arrive as effects.
     */
    override fun renderState(viewState: LibraryTabQueueViewState) {
        showQueue(viewState.queueItems, viewState.emptyListText)
    }

    /**
     * Sends the same RefreshRequested intent that the item bottom sheet sends when it reports
     * true.
     */
    override fun onTabRefresh() {
        sendIntent(LibraryTabQueueIntent.RefreshRequested)
    }

    private fun showTurnOffDownloadWithWifiOnlyDialog(
        confirmAction: () -> Unit,
        cancelAction: () -> Unit
    ) {
        // Uses childFragmentManager so the dialog belongs to this fragment.
        DownloadWithWifiOnlyDialogFactory.show(requireContext(), confirmAction, cancelAction, childFragmentManager)
    }

    private fun updateDownloadProgress(downloadId: String, progress: Int) {
        playQueueAdapter.updateProgress(downloadId, progress)
    }

    private fun showItemBottomSheet(model: PlayQueueModel) {
        // The bottom sheet reports a boolean. Only true triggers a refresh, and false leaves the
        // queue unchanged.
        PlayQueueItemBottomSheet.newInstance(model) {
            if (it) sendIntent(LibraryTabQueueIntent.RefreshRequested)
        }.show(childFragmentManager, "PlayQueueItemBottomSheet")
    }

    private fun setupRecyclerView() {
        with(viewBinding.playQueueRecyclerView) {
            // Change animations are turned off, so frequent progress updates redraw rows without
            // flashing. If the animator is not a SimpleItemAnimator, this step is skipped.
            layoutManager = LinearLayoutManager(context)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // Attached before the adapter is set, so dragging works as soon as rows appear.
            itemTouchHelper.attachToRecyclerView(this)
            adapter = playQueueAdapter
        }
    }

    /**
     * With items, the list and the currently-playing label are shown and the empty message is
     * hidden. With an empty list, both the list and that label are hidden, and emptyListText is
     * passed to setTextOrHide.
     */
    private fun showQueue(queueItems: List<PlayQueueModel>, emptyListText: String) {
        with(viewBinding) {
            // The list is submitted even when it is empty, so the adapter never keeps rows from an
            // earlier state.
            playQueueAdapter.submitList(queueItems)
            if (queueItems.isNotEmpty()) {
                playQueueRecyclerView.show()
                playQueueEmptyListMessageText.hide()
                playQueueCurrentlyPlayingText.show()
            } else {
                playQueueRecyclerView.hide()
                playQueueCurrentlyPlayingText.hide()
                playQueueEmptyListMessageText.setTextOrHide(emptyListText)
            }
        }
    }

    private fun initListeners() {
        with(playQueueAdapter) {
            // The listeners only send intents. The view model decides the response and answers
            // with effects.
            setOnItemClickListener { playQueueModel ->
                sendIntent(LibraryTabQueueIntent.QueueItemClicked(playQueueModel))
            }
            setOnItemLongPressListener { playQueueModel, _ ->
                sendIntent(LibraryTabQueueIntent.QueueItemLongPressed(playQueueModel))
            }
            // The row position is forwarded together with the model, so the view model can refer
            // back to that row.
            setOnDownloadIconClickListener { playQueueModel, position ->
                sendIntent(
                    LibraryTabQueueIntent.DownloadIconClicked(
                        playQueueModel,
                        position
                    )
                )
            }
            // The callback receives just the item and no position.
            setOnDownloadLabelClickListener { item ->
                sendIntent(LibraryTabQueueIntent.DownloadLabelClicked(item))
            }
        }
    }

    /**
     * Reorders the adapter's own list without waiting for a new state.
     */
    private fun moveQueueItem(fromPosition: Int, toPosition: Int) {
        playQueueAdapter.moveItem(fromPosition, toPosition)
    }

    /**
     * findQueueViewHolder returns null when that row is not laid out, and null is then passed to
     * the adapter.
     */
    private fun highlightMovedQueueItem(selectedItemPosition: Int) {
        playQueueAdapter.setItemSelected(findQueueViewHolder(selectedItemPosition), true)
    }

    private fun deselectQueueItem(selectedItemPosition: Int) {
        playQueueAdapter.setItemSelected(findQueueViewHolder(selectedItemPosition), false)
    }

    private fun showDeviceLimitReached(subscriptionLimitedDevices: SubscriptionLimitedDevices) {
        devicesLimitReachedActivityRequest.launch(subscriptionLimitedDevices)
    }

    /**
     * The title is formatted with the item's title. The product id is captured so that confirming
     * sends RemoveDownloadedItemConfirmed for it, while cancelling sends nothing.
     */
    private fun showRemoveDownloadedAudiobookDialog(itemTitle: String, productId: String) {
        ConfirmDialog.createIconDialog(
            getString(R.string.audiobook_playqueue_delete_downloaded_item_dialog_title, itemTitle),
            null,
            getString(R.string.audiobook_playqueue_delete_downloaded_item_dialog_confirm),
            getString(R.string.audiobook_playqueue_delete_downloaded_item_dialog_cancel)
        ).apply {
            withConfirmCallback { sendIntent(LibraryTabQueueIntent.RemoveDownloadedItemConfirmed(productId)) }
        }.show(childFragmentManager, REMOVE_DOWNLOADED_ITEM_DIALOG_TAG)
    }

    private fun setDownloadAborted(downloadId: String) {
        playQueueAdapter.setDownloadAborted(downloadId)
    }

    private fun setDownloadCompleted(downloadId: String, updatedItem: BaseDownloadableItem) {
        playQueueAdapter.setDownloadCompleted(downloadId, updatedItem)
    }

    private fun setDownloadRemoved(productId: String) {
        playQueueAdapter.setDownloadRemoved(productId)
    }

    private fun setDownloadWaiting(downloadId: String) {
        playQueueAdapter.setDownloadWaiting(downloadId)
    }

    /**
     * The message is shown first, and then the row identified by downloadId is marked as failed.
     */
    private fun setDownloadError(downloadId: String, errorMessage: String) {
        showErrorSnackbar(errorMessage)
        playQueueAdapter.setDownloadError(downloadId)
    }

    /**
     * Passes the current connectivity state to the helper along with the message, which may be
     * null.
     */
    private fun showErrorSnackbar(message: String?) {
        SnackbarHelper.showSnackbar(snackBarView, message, isOnline = isAppOnline())
    }

    private fun openDownloadChaptersScreen(bookModel: BookModel) {
        // Opens the chapter download screen for the book, built from the fragment's context.
        startActivity(DownloadChaptersActivity.createIntent(requireContext(), bookModel))
    }

    /**
     * Looks the row up by adapter position. It returns null when that position has no bound,
     * visible holder.
     */
    private fun findQueueViewHolder(position: Int): RecyclerView.ViewHolder? = with(viewBinding.playQueueRecyclerView) {
        findViewHolderForAdapterPosition(position)
    }

    companion object {
        /**
         * Tag used when showing the remove-download dialog on childFragmentManager.
         */
        private const val REMOVE_DOWNLOADED_ITEM_DIALOG_TAG = "REMOVE_DOWNLOADED_ITEM_DIALOG_TAG"
    }
}
