/*
 * Shows a book's chapter list and lets the user select, download, cancel, abort and remove
 * chapters, acting as the passive view for DownloadChaptersPresenter. Button, toolbar, adapter and
 * dialog actions are forwarded to the presenter, which calls back through the
 * DownloadChaptersPresenterView overrides to update the adapter, buttons, banner, placeholders and
 * snackbars. The presenter comes from a Koin scope tied to this activity. It is attached and
 * initialized in onCreate with the book from the intent, and the scope is closed in onDestroy. An
 * optional intent flag makes the first chapter download once, after the chapters are first set.
 */
package com.velvaren.empikapp.ui.chapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.velvaren.empikapp.R
import com.velvaren.empikapp.connectionquality.ConnectionQuality
import com.velvaren.empikapp.connectionquality.ConnectionQualityConverter
import com.velvaren.empikapp.databinding.ADownloadChaptersBinding
import com.velvaren.empikapp.extension.gone
import com.velvaren.empikapp.extension.setVisible
import com.velvaren.empikapp.extension.visible
import com.velvaren.empikapp.extension.logInfo
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.showDialog
import com.velvaren.empikapp.extension.getDimensionPixelSize
import com.velvaren.empikapp.extension.createNoConnectionIntent
import com.velvaren.empikapp.extension.setSelectButtonStyle
import com.velvaren.empikapp.extension.setDownloadButtonStyle
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.deviceslimit.SubscriptionLimitedDevices
import com.velvaren.empikapp.model.product.ChapterModel
import com.velvaren.empikapp.ui.account.subscriptions.showSubscriptionDialog
import com.velvaren.empikapp.ui.chapters.adapter.DownloadChaptersRecyclerAdapter
import com.velvaren.empikapp.ui.common.DownloadWithWifiOnlyDialogFactory
import com.velvaren.empikapp.ui.common.activitycontracts.DeviceLimitReachedResultContract
import com.velvaren.empikapp.ui.common.createCustomActivityStarter
import com.velvaren.empikapp.util.ViewUtils
import com.velvaren.empikapp.view.common.DividerDecorationItem
import com.velvaren.empikapp.view.common.bottomsheet.menu.BottomSheetMenuOption
import com.velvaren.empikapp.view.common.bottomsheet.menu.MenuBottomSheetModal
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.norlenex.design.utils.SnackbarHelper
import com.velvaren.norlenex.design.views.ConfirmDialog
import com.velvaren.norlenex.design.views.placeholderscreen.NoConnectionPlaceholderFactory
import com.velvaren.norlenex.design.views.utils.applyKidsModeStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeProgressStyle
import com.velvaren.norlenex.kidsmode.ui.utils.BaseKidsModeActivity
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class DownloadChaptersActivity : BaseKidsModeActivity(), DownloadChaptersPresenterView, KoinScopeComponent {

    companion object {
        /**
         * The book travels as a parcelable extra under "BOOK_MODEL_EXTRA" and is read back in
         * onCreate before being passed to presenter.initialize.
         */
        fun createIntent(context: Context, bookModel: BookModel): Intent {
            return Intent(context, DownloadChaptersActivity::class.java)
                .putExtra("BOOK_MODEL_EXTRA", bookModel)
        }

        /**
         * Adds the boolean that setChapters reads through consumeDownloadFirstChapterFlag; passing
         * false behaves like createIntent.
         */
        fun createFirstChapterIntent(
            context: Context,
            bookModel: BookModel,
            downloadFirstChapter: Boolean
        ): Intent = createIntent(context, bookModel)
            .putExtra("EXTRA_DOWNLOAD_FIRST_CHAPTER", downloadFirstChapter)
    }

    /**
     * Created lazily on first use, which is the presenter lookup in onCreate, and closed in
     * onDestroy, so scoped instances must not be used after destruction.
     */
    override val scope: Scope by lazy { createScope(this) }

    /**
     * Pixel size of R.dimen.B, used as the margin when error placeholders are added through
     * ViewUtils.addPlaceholder.
     */
    private val quardupleMargin: Int by lazy {
        getDimensionPixelSize(R.dimen.B)
    }

    /**
     * Resolved from this activity's scope rather than the global Koin context, so its lifetime
     * ends with closeScope.
     */
    private val presenter: DownloadChaptersPresenter by scope.inject()

    /**
     * Holds the chapter list and the selection; most view callbacks below only forward to it.
     */
    private val adapter by lazy {
        DownloadChaptersRecyclerAdapter(LayoutInflater.from(this))
    }

    private val analyticsHelper: AnalyticsHelper by inject()

    /**
     * Inflated on first access, which is setContentView in onCreate, so every later binding access
     * reuses the same views.
     */
    private val viewBinding: ADownloadChaptersBinding by lazy {
        ADownloadChaptersBinding.inflate(layoutInflater)
    }

    /**
     * A null result is ignored; otherwise both values of the returned pair are handed to the
     * presenter.
     */
    private val deviceLimitReachedActivityRequest =
        createCustomActivityStarter(DeviceLimitReachedResultContract()) {
            if (it != null) {
                presenter.onDeviceLimitResult(
                    it.data.first,
                    it.data.second
                )
            }
        }

    // The flag is read once and removed so it is not applied again.
    private fun consumeDownloadFirstChapterFlag(): Boolean = with(intent) {
        getBooleanExtra("EXTRA_DOWNLOAD_FIRST_CHAPTER", false).also { removeExtra("EXTRA_DOWNLOAD_FIRST_CHAPTER") }
    }

    /**
     * Passes the adapter's full list both as the chapters to download and as the full list, so
     * every chapter is requested whatever the selection; used by the download-all button and the
     * download-all dialog.
     */
    private fun downloadSelectedChapters() {
        val allChapters = adapter.getAllChapters()
        presenter.downloadChapters(
            allChapters,
            allChapters
        )
    }

    /**
     * Sends only the current selection plus the full list; used by the selected-chapters button
     * and by downloadFirstChapterIfNeeded.
     */
    private fun downloadChapters() {
        presenter.downloadChapters(
            adapter.getSelectedChapters(),
            adapter.getAllChapters()
        )
    }

    private fun setupRecycler() {
        viewBinding.downloadChaptersRecyclerView.apply {
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            layoutManager = LinearLayoutManager(this@DownloadChaptersActivity)
            adapter = this@DownloadChaptersActivity.adapter
            addItemDecoration(
                DividerDecorationItem(
                    this@DownloadChaptersActivity,
                    R.dimen.A,
                    colorResId = getDividerColorRes()
                )
            )
        }
        adapter.apply {
            // Removal goes through a confirm dialog first, while abort and selection changes below
            // reach the presenter directly.
            setOnRemoveClickListener { chapterModel ->
                showRemoveAudiobookChapterDialog(chapterModel)
            }
            setOnAbortListener { chapterModel ->
                presenter.abortChapterDownload(chapterModel)
            }
            setOnSelectionChangedListener {
                presenter.onSelectionChanged(it)
            }
        }
    }

    private fun setupViews() = with(viewBinding) {
        setupRecycler()
        // Routes through onBackPressed so the toolbar icon and the system back key follow the same
        // presenter path.
        downloadChaptersToolbar.setOnBackIconViewClicked { onBackPressed() }
        downloadChaptersToolbar.setOnOptionsIconViewClicked { presenter.onOptionsClicked() }
        downloadChaptersDownloadSelectedChaptersButton.setOnClickAntiSpam { downloadChapters() }
        downloadChaptersDownloadAllChaptersButton.setOnClickAntiSpam { downloadSelectedChapters() }
        downloadChaptersCancelDownloadButton.setOnClickAntiSpam {
            presenter.cancelDownload()
        }
    }

    /**
     * Confirm requests every chapter and reports free-sample status and content type; cancel only
     * records the cancellation.
     */
    private fun showDownloadAudiobookChaptersDialog() {
        val textMain = getString(R.string.x1)
        val textCancel = getString(R.string.o2)
        val textConfirm =
            getString(R.string.y5)
        ConfirmDialog.createWithIconDefaults(
            textMain,
            null,
            textCancel,
            textConfirm
        ).apply {
            withConfirmCallback {
                downloadSelectedChapters()
                analyticsHelper.trackDownloadAllChaptersConfirmed(
                    presenter.isFreeSample(),
                    presenter.getBookContentType()
                )
            }
            withDialogCancelCallback {
                analyticsHelper.trackDownloadAllChaptersCancelled()
            }
            show(supportFragmentManager, "REMOVE_CHAPTERS_DIALOG_TAG")
        }
    }

    /**
     * The chapter title is formatted into the message, and the presenter removes the chapter only
     * on confirm.
     */
    private fun showRemoveAudiobookChapterDialog(chapterModel: ChapterModel) {
        analyticsHelper.trackRemoveChapterDialogShown()

        val textMain = getString(R.string.t1, chapterModel.chapterTitle)
        val textCancel = getString(R.string.a8)
        val textConfirm = getString(R.string.y5)
        ConfirmDialog.createWithIconDefaults(
            textMain,
            null,
            textCancel,
            textConfirm
        ).apply {
            withConfirmCallback {
                presenter.removeChapter(chapterModel)
                analyticsHelper.trackRemoveChapterConfirmed()
            }
            withDialogCancelCallback {
                analyticsHelper.trackRemoveChapterCancelled()
            }
            show(supportFragmentManager, "REMOVE_CHAPTERS_DIALOG_TAG")
        }
    }

    /**
     * On confirm, the adapter's downloaded chapters are read at that moment, not when the dialog
     * was opened, and passed to the presenter for removal.
     */
    private fun showRemoveAudiobookChaptersDialog() {
        analyticsHelper.trackRemoveAllChaptersDialogShown()
        val textMain = getString(R.string.z1)
        val textCancel = getString(R.string.a8)
        val textConfirm =
            getString(R.string.y5)
        ConfirmDialog.createWithIconDefaults(
            textMain,
            null,
            textCancel,
            textConfirm
        ).apply {
            withConfirmCallback {
                presenter.removeChapters(
                    adapter.getDownloadedChapters()
                )
                analyticsHelper.trackRemoveAllChaptersConfirmed()
            }
            withDialogCancelCallback {
                analyticsHelper.trackRemoveAllChaptersCancelled()
            }
            show(supportFragmentManager, "REMOVE_CHAPTERS_DIALOG_TAG")
        }
    }

    override fun applyKidsMode(kidsModeActivated: Boolean) {
        with(viewBinding) {
            downloadChaptersToolbar.setKidsMode(kidsModeActivated)
            root.applyKidsModeStyle(kidsModeActivated)
            downloadChaptersProgressBar.applyKidsModeProgressStyle(kidsModeActivated)
        }
    }

    override fun hideConnectionQualityBanner() {
        viewBinding.connectionQualityBanner.hide()
    }

    /**
     * Builds a placeholder over the root view whose retry goes to the presenter, then adds it with
     * quardupleMargin; showNoServerConnectionErrorPlaceholder does the same.
     */
    override fun showErrorPlaceholder() {
        val noConnectionIntent = createNoConnectionIntent(this)
        val tag = DownloadChaptersActivity::class.java.name
        val placeholder = NoConnectionPlaceholderFactory.createPlaceholder(
            noConnectionIntent,
            viewBinding.downloadChaptersRootView,
            tag = tag
        ) {
            presenter.onRetryClicked()
        }
        ViewUtils.addPlaceholder(placeholder, quardupleMargin)
    }

    /**
     * Unlike the other two placeholder methods, lets the factory show the placeholder itself, with
     * no quardupleMargin applied.
     */
    override fun showNoInternetErrorPlaceholder() {
        val noConnectionIntent = createNoConnectionIntent(this)
        val tag = DownloadChaptersActivity::class.java.name
        NoConnectionPlaceholderFactory.showPlaceholder(
            noConnectionIntent,
            viewBinding.downloadChaptersRootView,
            tag = tag,
        ) {
            presenter.onRetryClicked()
        }
    }

    /**
     * The result is always RESULT_OK; the boolean extra tells the caller whether to reload its
     * chapters.
     */
    override fun finishAndReloadChapters(reloadChapters: Boolean) {
        setResult(Activity.RESULT_OK, Intent().putExtra("SHOULD_RELOAD_CHAPTERS", reloadChapters))
        finish()
    }

    override fun showConnectionQuality(connectionQuality: ConnectionQuality) {
        showConnectionQualityBanner(connectionQuality)
    }

    override fun notifyChapterChanged(position: Int) {
        adapter.refreshChapter(position)
    }

    /**
     * Takes a file number, whereas notifyChapterChanged and updateChapterProgressAt take list
     * positions.
     */
    override fun markChapterNotDownloaded(fileNumber: Int) {
        adapter.markNotDownloaded(fileNumber)
    }

    override fun showNoServerConnectionErrorPlaceholder() {
        val noConnectionIntent = createNoConnectionIntent(this)
        val placeholderTag = DownloadChaptersActivity::class.java.name
        val noConnectionPlaceholder = NoConnectionPlaceholderFactory.createPlaceholder(
            noConnectionIntent,
            viewBinding.downloadChaptersRootView,
            tag = placeholderTag
        ) {
            presenter.onRetryClicked()
        }
        ViewUtils.addPlaceholder(noConnectionPlaceholder, quardupleMargin)
    }

    /**
     * The converter maps the quality value to a banner mode, which the banner then displays.
     */
    override fun showConnectionQualityBanner(connectionQuality: ConnectionQuality) {
        val bannerMode = ConnectionQualityConverter.convert(connectionQuality)
        viewBinding.connectionQualityBanner.setBannerMode(bannerMode)
    }

    override fun notifyChapterInserted(position: Int) {
        // Marks the chapter at this list position as downloaded in the adapter.
        adapter.markDownloaded(position)
    }

    /**
     * Replaces the adapter's downloaded state using a set of chapter numbers.
     */
    override fun setDownloadedChapters(downloadedChaptersNumbers: Set<Int>) {
        adapter.updateDownloadedChapters(downloadedChaptersNumbers)
    }

    /**
     * Swaps the download-all button for the cancel button; hideCancelDownloadButton hides only the
     * cancel part again.
     */
    override fun showDownloadButtons() {
        with(viewBinding) {
            downloadChaptersDownloadAllChaptersButton.gone()
            downloadChaptersCancelDownloadButton.visible()
        }
    }

    override fun showSelectChaptersButton() {
        // The same button serves two states: this select style, and the download style with a size
        // set by showSelectedChaptersSize.
        with(viewBinding.downloadChaptersDownloadSelectedChaptersButton) {
            visible()
            setSelectButtonStyle()
            text = getString(R.string.O8)
        }
    }

    /**
     * The size string is formatted into the label; enabled controls whether it can be tapped.
     */
    override fun showDownloadAllButton(enabled: Boolean, sizeOfAllChapters: String) {
        with(viewBinding.downloadChaptersDownloadAllChaptersButton) {
            visible()
            setEnabled(enabled)
            text = getString(R.string.m2, sizeOfAllChapters)
        }
    }

    /**
     * Selection is cleared because the reloaded list may no longer match the earlier selection.
     */
    override fun onChaptersReloaded() {
        adapter.clearSelection()
        analyticsHelper.trackChaptersReloaded(
            presenter.isFreeSample(),
            presenter.getBookContentType()
        )
    }

    override fun updateChapterProgressAt(position: Int, progressOrNull: Int?) {
        adapter.updateProgress(position, progressOrNull)
    }

    /**
     * Adds only options whose flag is true; each option's uniqueID keys its action in the map the
     * modal uses to dispatch clicks. With both flags false, the modal is still shown, with no
     * options.
     */
    override fun showContextMenu(downloadAllChapters: Boolean, removeAllChapters: Boolean) {
        val menuOptions = mutableListOf<BottomSheetMenuOption>()
        val menuOptionsClickActions: MutableMap<String, () -> Unit> = HashMap()
        if (downloadAllChapters) {
            BottomSheetMenuOption(
                R.drawable.h0,
                getString(R.string.n2),
                false
            ).also {
                // Opens the download-all confirm dialog and records the click with free-sample
                // status.
                menuOptionsClickActions[it.uniqueID] = {
                    showDownloadAudiobookChaptersDialog()
                    analyticsHelper.trackDownloadAllChaptersClicked(presenter.isFreeSample())
                }
                menuOptions.add(it)
            }
        }
        if (removeAllChapters) {
            BottomSheetMenuOption(
                R.drawable.b0,
                getString(R.string.Z7),
                false
            ).also {
                // Function reference, so the remove-all confirm dialog opens only when the option
                // is tapped.
                menuOptionsClickActions[it.uniqueID] = ::showRemoveAudiobookChaptersDialog
                menuOptions.add(it)
            }
        }
        MenuBottomSheetModal.newInstance(menuOptions, menuOptionsClickActions)
            .showDialog(supportFragmentManager, "MENU_OPTIONS_DIALOG_TAG")
    }

    override fun showInfoSnackbar(message: String?) {
        SnackbarHelper.showInfo(viewBinding.downloadChaptersRootView, message)
    }

    override fun showErrorSnackbar(message: String) {
        SnackbarHelper.showError(viewBinding.downloadChaptersRootView, message)
    }

    /**
     * Logs title, product id and one of two strings picked by isFreeSample.
     */
    override fun logBookDownloadState(bookModel: BookModel) {
        logInfo(
            getString(
                R.string.t0,
                bookModel.title,
                bookModel.productId,
                if (bookModel.isFreeSample()) getString(R.string.s0) else getString(R.string.r0)
            )
        )
    }

    override fun showProgressBar() {
        viewBinding.downloadChaptersProgressBar.visible()
    }

    override fun onChaptersUpdated() {
        adapter.clearSelection()
        analyticsHelper.trackChaptersUpdated(
            presenter.isFreeSample()
        )
    }

    override fun showDownloadWithWifiOnlyDialog(confirmAction: () -> Unit, cancelAction: () -> Unit) {
        DownloadWithWifiOnlyDialogFactory.show(
            context = this,
            confirmAction,
            cancelAction
            , supportFragmentManager
        )
    }

    override fun getSelectedChapters(): Set<ChapterModel> = adapter.getSelectedChapters()

    override fun hideSnackbar() {
        SnackbarHelper.hide(viewBinding.downloadChaptersRootView)
    }

    /**
     * Example with four chapters and chapter 0 not downloaded: index 0 is selected, indexes 1 to 3
     * are deselected, and downloadChapters sends just chapter 0. If chapter 0 is already
     * downloaded, or the list is empty, nothing happens.
     */
    override fun downloadFirstChapterIfNeeded() {
        if (adapter.itemCount == 0) return
        val firstChapter = adapter.getChapter(0)
        if (!firstChapter.isDownloaded) {
            for (index in 0 until adapter.itemCount) {
                adapter.setChapterSelected(index, index == 0)
            }
            downloadChapters()
        }
    }

    override fun dismissSnackbar() {
        SnackbarHelper.dismiss(viewBinding.downloadChaptersRootView)
    }

    /**
     * super is not called, so the activity closes only when the presenter calls back, for example
     * through finishAndReloadChapters.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        // The view is attached before initialize so the presenter can call back into it while
        // loading.
        setupPresenter(
            presenter = presenter,
            view = this
        )
        val bookModel = intent.getParcelableExtra<BookModel>("BOOK_MODEL_EXTRA")
        val errorMessage = getString(R.string.E1)
        // bookModel may be null if the extra is missing; the error message is handed over so the
        // presenter can use it in that case.
        presenter.initialize(bookModel, errorMessage)
        // Click handlers are wired after initialization, so taps reach an already initialized
        // presenter.
        setupViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the Koin scope created lazily in the scope field, releasing the presenter instance
        // bound to it.
        closeScope()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun showNoAvailableSubscriptionDialog() {
        showSubscriptionDialog(supportFragmentManager)
    }

    override fun showDeviceLimitReached(subscriptionLimitedDevices: SubscriptionLimitedDevices) {
        // The outcome comes back through the deviceLimitReachedActivityRequest callback, not
        // through this method.
        deviceLimitReachedActivityRequest.launch(subscriptionLimitedDevices)
    }

    override fun hideCancelDownloadButton() {
        viewBinding.downloadChaptersCancelDownloadButton.gone()
    }

    override fun hideProgressBar() {
        viewBinding.downloadChaptersProgressBar.gone()
    }

    override fun setChapters(list: List<ChapterModel>) {
        // The adapter is filled first, so when the presenter reacts to onChaptersLoaded, such as
        // through downloadFirstChapterIfNeeded, it sees the new list.
        adapter.setChapters(list)

        val shouldDownloadFirstChapter =
            consumeDownloadFirstChapterFlag() && list.isNotEmpty()

        presenter.onChaptersLoaded(shouldDownloadFirstChapter)

        // An empty list hides both the recycler and the selected-chapters button.
        viewBinding.downloadChaptersRecyclerView.setVisible(list.isNotEmpty())
        viewBinding.downloadChaptersDownloadSelectedChaptersButton.setVisible(list.isNotEmpty())
    }

    override fun showSelectedChaptersSize(sizeOfSelectedChapters: String) {
        // Switches the shared button to download style with the selected size in its label.
        with(viewBinding.downloadChaptersDownloadSelectedChaptersButton) {
            visible()
            setDownloadButtonStyle()
            text = getString(R.string.q2, sizeOfSelectedChapters)
        }
    }
}
