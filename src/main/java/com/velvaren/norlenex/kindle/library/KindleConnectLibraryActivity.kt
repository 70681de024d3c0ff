/*
 * Shows a checkable list of books with filter chips and lets the user send the checked books or
 * start a sync. Each user action becomes a KindleConnectLibraryIntent passed to dispatchIntent.
 * The view model answers with view states, which render draws in full, and with one-off view
 * effects, which handleViewEffect turns into dialogs, moves to other screens or a reset to step 1.
 * In-progress dialogs are shown under fixed tags, so a later effect can dismiss them by tag.
 */
package com.velvaren.norlenex.kindle.library

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.extension.getDimensionPixelSize
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.mvi.ui.BaseMVIActivity
import com.velvaren.norlenex.design.utils.HorizontalSpaceItemDecoration
import com.velvaren.norlenex.design.views.chips.SimpleChipsAdapter
import com.velvaren.norlenex.design.views.setupPagination
import com.velvaren.norlenex.kindle.R
import com.velvaren.norlenex.kindle.databinding.AKindleConnectLibraryBinding
import com.velvaren.norlenex.kindle.kindleDownloadFailed.KindleDownloadFailedActivity
import com.velvaren.norlenex.kindle.kindleDownloadSucceeded.KindleDownloadSucceededActivity
import com.velvaren.norlenex.kindle.library.model.KindleBookListItem
import com.velvaren.norlenex.kindle.library.model.KindleConnectLibraryIntent
import com.velvaren.norlenex.kindle.library.model.KindleConnectLibraryViewEffect
import com.velvaren.norlenex.kindle.library.model.KindleConnectLibraryViewState
import com.velvaren.norlenex.kindle.step1.KindleConnectStep1Activity
import com.velvaren.norlenex.kindle.utils.Files
import com.velvaren.norlenex.kindle.utils.createAcknowledgeDialog
import com.velvaren.norlenex.kindle.utils.createDeviceErrorDialog
import com.velvaren.norlenex.kindle.utils.createNamedConfirmDialog
import com.velvaren.norlenex.kindle.utils.createNoticeDialog
import com.velvaren.norlenex.kindle.utils.createPathErrorDialog
import com.velvaren.norlenex.kindle.utils.dismissDialogByTag
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

/**
 * The screen keeps no book or selection state of its own: it forwards events and draws whatever
 * state the view model sends back.
 */
internal class KindleConnectLibraryActivity :
    BaseMVIActivity<KindleConnectLibraryViewState, KindleConnectLibraryViewEffect, KindleConnectLibraryIntent, KindleConnectLibraryViewModel>(),
    KoinScopeComponent {

    /**
     * Created lazily on first access, so the Koin scope is tied to this activity instance.
     */
    override val scope: Scope by lazy { createScope(this) }

    override val viewModel: KindleConnectLibraryViewModel by viewModel()

    /**
     * Inflated once on first access, so setContentView, render and the listeners all work on the
     * same view instances.
     */
    private val viewBinding by lazy { AKindleConnectLibraryBinding.inflate(layoutInflater) }

    /**
     * A check toggle is only forwarded; the checkbox shown comes from the next state that render
     * submits to this adapter.
     */
    private val bookAdapter = KindleLibraryAdapter { item ->
        this.dispatchIntent(KindleConnectLibraryIntent.OnItemChecked(item))
    }

    /**
     * Chip taps are forwarded with this activity, and the chips shown come back through render.
     */
    private val filterAdapter = SimpleChipsAdapter { item ->
        this.dispatchIntent(KindleConnectLibraryIntent.OnFilterChanged(this, item))
    }

    override val rootView: View? get() = viewBinding.mainContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set before the lists and listeners are wired, and the start intent
        // is dispatched last, so any state rendered in reply finds both adapters already attached.
        setContentView(viewBinding.root)
        observeViewModel()
        setUpRecyclerViews()
        initListeners()
        dispatchIntent(KindleConnectLibraryIntent.OnScreenStarted(this))
    }

    /**
     * super is not called, so the screen does not close by itself; it closes only if the view
     * model answers with CloseScreen.
     */
    override fun onBackPressed() {
        dispatchIntent(KindleConnectLibraryIntent.OnBackPressed(this))
    }

    override fun handleViewEffect(viewEffect: KindleConnectLibraryViewEffect) {
        when (viewEffect) {
            is KindleConnectLibraryViewEffect.CloseScreen -> {
                // The next screen is started before this one finishes, so back does not return
                // here.
                startActivity(viewEffect.intent)
                finish()
            }
            KindleConnectLibraryViewEffect.ShowDownloadingDialog -> showDownloadingDialog()
            is KindleConnectLibraryViewEffect.GoToDownloadFailed -> goToDownloadFailed(viewEffect.books)
            is KindleConnectLibraryViewEffect.GoToDownloadSucceeded -> goToDownloadSucceeded()
            is KindleConnectLibraryViewEffect.ShowSendKindleDirectoryNotFound -> showSendKindleDirectoryNotFound(
                viewEffect.selectedUri
            )

            is KindleConnectLibraryViewEffect.ShowSyncKindleDirectoryNotFound -> showSyncKindleDirectoryNotFound(
                viewEffect.selectedUri
            )

            KindleConnectLibraryViewEffect.ShowSyncFailed -> showSyncFailed()
            KindleConnectLibraryViewEffect.ShowSyncSucceeded -> showSyncSucceeded()
            KindleConnectLibraryViewEffect.ShowSyncingDialog -> showSyncingDialog()
            KindleConnectLibraryViewEffect.ScrollToFirstItem -> scrollToFirstItem()
            KindleConnectLibraryViewEffect.ClearPersistedPathsAndGoToStep1 -> resetToStep1()
        }
    }

    /**
     * Every call writes each view from the given state, so nothing shown depends on the previous
     * state, apart from the synced date text below.
     */
    override fun render(viewState: KindleConnectLibraryViewState) {
        val viewBinding = viewBinding
        bookAdapter.submitList(viewState.filteredItems)
        // The count and transferLeft values fill the two placeholders, e.g. count 3 and
        // transferLeft 7 give the string with 3 and 7 in place.
        viewBinding.kindleConnectLibraryToSendInfo.text = getString(
            R.string.kindle_connect_library_to_send_info,
            viewState.count,
            viewState.transferLeft
        )
        // While loading, the progress and refresh spinner show and the loaded views are hidden;
        // when loading ends, the reverse.
        viewBinding.kindleConnectLoadedViews.isVisible = !viewState.isLoading
        viewBinding.kindleConnectLibraryProgress.isVisible = viewState.isLoading
        viewBinding.refreshLayout.isRefreshing = viewState.isLoading
        viewBinding.kindleConnectLibrarySyncedDate.isVisible = viewState.syncScheduled
        // The text is set only when endPeriod is non-null; when it is null the old text stays,
        // while visibility still follows syncScheduled.
        viewState.endPeriod?.let {
            viewBinding.kindleConnectLibrarySyncedDate.text =
                getString(R.string.kindle_connect_library_synced_date, viewState.endPeriod)
        }
        viewBinding.kindleConnectLibrarySync.isVisible = viewState.syncOverdue
        // Reads listItems, not filteredItems, so a checked book hidden by the current filter still
        // enables sending.
        viewBinding.kindleConnectLibrarySend.isEnabled = viewState.listItems.any { item -> item.isChecked }
        // The empty views need both conditions: zero filtered items while loading shows the
        // progress indicator, not the empty views.
        val isEmpty = !viewState.isLoading && viewState.filteredItems.isEmpty()
        viewBinding.kindleConnectLibraryEmptyViews.isVisible = isEmpty
        viewBinding.kindleConnectLibraryToSendInfo.isVisible = viewState.deletedChipHidden
        filterAdapter.submitList(viewState.chips)
    }

    private fun initListeners() {
        viewBinding.apply {
            this.closeButton.setOnClickListener { onBackButtonClick(this@KindleConnectLibraryActivity) }
            kindleConnectLibrarySend.setOnClickAntiSpam {
                dispatchIntent(
                    KindleConnectLibraryIntent.OnSendClicked(this@KindleConnectLibraryActivity)
                )
            }
            kindleConnectLibrarySync.setOnClickAntiSpam {
                dispatchIntent(
                    KindleConnectLibraryIntent.OnSyncClicked(this@KindleConnectLibraryActivity)
                )
            }
            // The cast needs the list's layout manager to already be a LinearLayoutManager, which
            // this file never sets, or it throws; reaching the end only dispatches
            // OnLastItemVisible, and the view model decides whether more items load.
            kindleConnectLibraryList.setupPagination(
                layoutManager = kindleConnectLibraryList.layoutManager as LinearLayoutManager,
                adapter = bookAdapter,
                pageRequester = {
                    dispatchIntent(
                        KindleConnectLibraryIntent.OnLastItemVisible(this@KindleConnectLibraryActivity)
                    )
                }
            )
            refreshLayout.setOnRefreshListener { onPullToRefresh(this@KindleConnectLibraryActivity) }
        }
    }

    /**
     * Returns booksList, the chips list, after both lists are configured.
     */
    private fun setUpRecyclerViews(): RecyclerView =
        viewBinding.apply {
            kindleConnectLibraryList.adapter = bookAdapter
            // Item animations are off on both lists, so each list submitted by render appears
            // without animation.
            kindleConnectLibraryList.itemAnimator = null
            booksList.apply {
                adapter = filterAdapter
                itemAnimator = null
                // The same spacing value is passed for all three arguments of the decoration.
                with(context.getDimensionPixelSize(R.dimen.kindle_connect_library_chips_spacing)) {
                    addItemDecoration(HorizontalSpaceItemDecoration(this, this, this))
                }
            }
        }.booksList

    /**
     * The close button goes the same way as the system back press, through OnBackPressed.
     */
    private fun onBackButtonClick(activity: KindleConnectLibraryActivity) =
        activity.dispatchIntent(
            KindleConnectLibraryIntent.OnBackPressed(this@KindleConnectLibraryActivity)
        )

    private fun onPullToRefresh(activity: KindleConnectLibraryActivity) =
        activity.dispatchIntent(
            KindleConnectLibraryIntent.OnPullToRefresh(activity)
        )

    private fun showSyncingDialog() {
        // Shown under DIALOG_TAG_SYNC_IN_PROGRESS so showSyncFailed and showSyncSucceeded can
        // dismiss it.
        createPathErrorDialog().show(supportFragmentManager, DIALOG_TAG_SYNC_IN_PROGRESS)
    }

    /**
     * A null URI passes a null sub-path to the dialog.
     */
    private fun showSyncKindleDirectoryNotFound(selectedUri: Uri?) {
        createNamedConfirmDialog(
            selectedSubPath = selectedUri?.toString(),
            onTryAgain = {
                dismissDialogByTag(DIALOG_TAG_ERROR)
                dispatchIntent(KindleConnectLibraryIntent.OnSyncClicked(this))
            },
            onReconnect = { dispatchIntent(KindleConnectLibraryIntent.OnReconnectWithKindleClicked) }
        ).show(supportFragmentManager, DIALOG_TAG_ERROR)
    }

    /**
     * Works like the sync version, but Try again dispatches OnSendClicked instead.
     */
    private fun showSendKindleDirectoryNotFound(selectedUri: Uri?) {
        createNamedConfirmDialog(
            selectedSubPath = selectedUri?.toString(),
            onTryAgain = {
                dismissDialogByTag(DIALOG_TAG_ERROR)
                dispatchIntent(KindleConnectLibraryIntent.OnSendClicked(this))
            },
            onReconnect = { dispatchIntent(KindleConnectLibraryIntent.OnReconnectWithKindleClicked) }
        ).show(supportFragmentManager, DIALOG_TAG_ERROR)
    }

    private fun showSyncFailed() {
        // The result dialog is shown first and the in-progress dialog is dismissed after it.
        createAcknowledgeDialog(::onSyncRetryClick).show(
            supportFragmentManager,
            DIALOG_TAG_SYNC_SUCCEEDED
        )
        dismissDialogByTag(DIALOG_TAG_SYNC_IN_PROGRESS)
    }

    /**
     * Retry only dispatches an intent; the sync itself starts in the view model.
     */
    private fun onSyncRetryClick() =
        dispatchIntent(KindleConnectLibraryIntent.OnSyncRetryClicked(this))

    private fun showSyncSucceeded() {
        createNoticeDialog().show(supportFragmentManager, DIALOG_TAG_SYNC_FAILED)
        dismissDialogByTag(DIALOG_TAG_SYNC_IN_PROGRESS)
    }

    private fun scrollToFirstItem() {
        // Posting runs the scroll after the work already queued for the list, not within this
        // call.
        viewBinding.kindleConnectLibraryList.post {
            viewBinding.kindleConnectLibraryList.scrollListToTop()
        }
    }

    private fun RecyclerView.scrollListToTop() = this.scrollToPosition(0)

    private fun showDownloadingDialog() {
        // Shown under DIALOG_TAG_DOWNLOAD_IN_PROGRESS, which goToDownloadFailed and
        // goToDownloadSucceeded dismiss.
        createDeviceErrorDialog().show(
            supportFragmentManager,
            DIALOG_TAG_DOWNLOAD_IN_PROGRESS
        )
    }

    private fun goToDownloadFailed(books: List<String>) {
        // The failed books go into the intent, the download dialog is dismissed and the result
        // screen starts. This screen is not finished, so back returns to it.
        val intent = KindleDownloadFailedActivity.createIntent(this, books)
        dismissDialogByTag(DIALOG_TAG_DOWNLOAD_IN_PROGRESS)
        startActivity(intent)
    }

    private fun goToDownloadSucceeded() {
        val intent = KindleDownloadSucceededActivity.createIntent(this)
        dismissDialogByTag(DIALOG_TAG_DOWNLOAD_IN_PROGRESS)
        startActivity(intent)
    }

    private fun resetToStep1() {
        // The persisted permissions are released before moving on, so step 1 starts without the
        // earlier grants.
        with(Files) { releasePersistedPermissions() }
        navigateToStep1()
    }

    private fun navigateToStep1() {
        // With CLEAR_TOP and SINGLE_TOP, an existing step 1 in the task has the screens above it
        // removed and is reused instead of being created again.
        startActivity(
            Intent(this, KindleConnectStep1Activity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP
                        or Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        )
        // This screen also finishes, in case step 1 was not already below it in the task.
        finish()
    }

    companion object {

        /**
         * Each dialog is shown under one of these tags and found again by it through
         * dismissDialogByTag.
         */
        private const val DIALOG_TAG_DOWNLOAD_IN_PROGRESS = "DOWNLOAD_IN_PROGRESS_DIALOG"
        private const val DIALOG_TAG_SYNC_IN_PROGRESS = "SYNC_IN_PROGRESS_DIALOG"
        private const val DIALOG_TAG_ERROR = "ERROR_DIALOG"
        private const val DIALOG_TAG_SYNC_FAILED = "SYNC_FAILED"
        private const val DIALOG_TAG_SYNC_SUCCEEDED = "SYNC_SUCCEEDED"

        /**
         * The intent carries no extras; the screen loads its data after it starts.
         */
        fun createIntent(context: Context) = Intent(context, KindleConnectLibraryActivity::class.java)
    }
}

// The names this screen uses for the views of its binding.
private val AKindleConnectLibraryBinding.kindleConnectLibraryList get() = shelfList
/**
 * Each alias only renames a view of the binding, e.g. sync is secondaryButton and send is
 * primaryButton, so renaming a layout view means updating its alias here.
 */
private val AKindleConnectLibraryBinding.kindleConnectLibraryToSendInfo get() = descriptionText
private val AKindleConnectLibraryBinding.kindleConnectLoadedViews get() = contentGroup
private val AKindleConnectLibraryBinding.kindleConnectLibraryProgress get() = progressIndicator
private val AKindleConnectLibraryBinding.kindleConnectLibrarySyncedDate get() = messageText
private val AKindleConnectLibraryBinding.kindleConnectLibrarySync get() = secondaryButton
private val AKindleConnectLibraryBinding.kindleConnectLibrarySend get() = primaryButton
private val AKindleConnectLibraryBinding.kindleConnectLibraryEmptyViews get() = footerGroup
private val AKindleConnectLibraryBinding.mainContainer get() = container
