/*
 * Android screen that shows a PDF in a PSPDFKit PdfFragment and acts as the passive view for
 * PdfReaderPresenter. In onCreate it reads the reader configuration from saved state or intent
 * extras, attaches itself to the presenter and calls initialize. loadConfiguration builds and
 * attaches the fragment. The fragment's document listener then forwards load, page, click and zoom
 * events to the presenter, and the toolbar, bottom bar and edge taps route their clicks there too.
 * Configuration, welcome-screen and menu state are saved under the same keys that onCreate reads
 * back, and the presenter stays attached from onCreate until onDestroy.
 */
package com.velvaren.pdfreader.ui.reader

import android.content.Context
import android.content.Intent
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.extension.bottomOffset
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.isDisplayed
import com.velvaren.empikapp.extension.makeInvisible
import com.velvaren.empikapp.extension.setBottomOffset
import com.velvaren.empikapp.extension.setOnClickAction
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.extension.visible
import com.velvaren.empikapp.ui.common.ActivityStarter
import com.velvaren.empikapp.ui.common.createActivityStarter
import com.velvaren.norlenex.design.utils.SnackbarHelper
import com.velvaren.norlenex.design.views.applySystemBarInsets
import com.velvaren.norlenex.design.views.hideSystemBars
import com.velvaren.norlenex.design.views.showSystemBars
import com.velvaren.idleuserprompts.ui.showIdleUserReaderPrompt
import com.velvaren.pdfreader.R
import com.velvaren.pdfreader.data.PdfReaderConfiguration
import com.velvaren.pdfreader.data.bookmarks.model.PdfReaderBookmark
import com.velvaren.pdfreader.data.sessioninfo.PdfReaderSessionInfo
import com.velvaren.pdfreader.databinding.APdfReaderBinding
import com.velvaren.pdfreader.ui.BasePdfActivity
import com.velvaren.pdfreader.ui.bookmarklist.PdfBookmarkListActivity
import com.velvaren.pdfreader.ui.bottombar.PdfReadeBottomBarListener
import com.velvaren.pdfreader.ui.settings.PdfReaderSettingsBottomSheet
import com.velvaren.pdfreader.ui.toolbar.PdfReaderToolbarOnClickListener
import com.velvaren.pdfreader.ui.welcomescreen.PdfReaderWelcomeScreenBottomSheet
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.listeners.DocumentListener
import com.pspdfkit.ui.PdfFragment
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlin.Lazy
import com.velvaren.pdfreader.ui.reader.utils.buildDocumentListener
import com.velvaren.pdfreader.ui.reader.utils.buildConfiguration
import com.velvaren.pdfreader.ui.reader.utils.toPdfRect
import com.velvaren.pdfreader.ui.reader.utils.toZoomRectangle
import org.koin.android.ext.android.inject

class PdfReaderActivity :
    BasePdfActivity(),
    PdfReaderPresenterView {

    /**
     * Koin resolves the presenter on the first read of presenter, not at construction.
     */
    private val presenterLazy: Lazy<PdfReaderPresenter> = inject()
    private val presenter: PdfReaderPresenter
        get() = presenterLazy.value

    /**
     * The binding is inflated once, on its first use in setContentView, and every later access
     * returns that same instance.
     */
    private val bindingLazy = lazy { APdfReaderBinding.inflate(layoutInflater) }
    private val binding: APdfReaderBinding
        get() = bindingLazy.value

    /**
     * Stays null until attachPdfFragment runs, so the ?. calls on it are skipped before a document
     * is attached.
     */
    private var pdfFragment: PdfFragment? = null
    /**
     * The first zoom-change event only flips this to true. Each later event emits the visible
     * rectangle, so the first callback after loading never reaches the zoom stream.
     */
    private var pdfLoaded: Boolean = false
    /**
     * Kept only so that shouldShowWelcomeScreen can check whether the sheet is still visible when
     * state is saved.
     */
    private var welcomeScreenSheet: PdfReaderWelcomeScreenBottomSheet? = null

    /**
     * Passes the result code and data from the bookmark list screen back to the presenter.
     */
    private val bookmarkListLauncher: ActivityStarter =
        createActivityStarter { result ->
            presenter.onBookmarkListResult(
                result.resultCode,
                result.data
            )
        }

    /**
     * The content view is set first so the binding exists before the presenter can call view
     * methods. attachView runs before initialize so that initialize can already call back into
     * this activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val configuration: PdfReaderConfiguration? = readConfiguration(savedInstanceState)
        presenter.apply {
            window.hideSystemBars(this@PdfReaderActivity, isDarkThemeEnabled())
            attachView(this@PdfReaderActivity)

            val sessionInfo: PdfReaderSessionInfo? =
                intent?.extras?.getParcelable("sessionInfo")
            // Restored state wins over the configuration, so a rotation keeps the welcome flag the
            // user had instead of re-reading the original setting.
            val showWelcome: Boolean =
                readShowWelcomeScreen(savedInstanceState, configuration)
            val bookmark: PdfReaderBookmark? =
                intent?.extras?.getParcelable("bookmark")
            // Only restored state can set this; a fresh launch always starts with the menu hidden.
            val showMenu: Boolean =
                savedInstanceState?.getBoolean("showMenu") ?: false
            initialize(
                configuration = configuration,
                sessionInfo = sessionInfo,
                showWelcome = showWelcome,
                bookmark = bookmark,
                showMenu = showMenu
            )
        }
        // Listeners are wired after initialize, so input that arrives earlier is not forwarded.
        setupListeners()
    }

    override fun onDestroy() {
        // The view is detached before the superclass tears down, so the presenter stops calling
        // into this activity first.
        presenter.detachView()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The presenter gets the key first. The default activity handling runs only when the
        // presenter returns false.
        return presenter.handleKeyDown(keyCode, event?.action) || super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        presenter.onViewResumed()
    }

    override fun onPause() {
        super.onPause()
        presenter.onViewPaused()
    }

    /**
     * The keys match those read in onCreate and readConfiguration. After recreation, the saved
     * configuration replaces the one from the intent.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(
            "pdfReaderConfig",
            presenter.currentConfiguration
        )
        outState.putBoolean(
            "showWelcomeScreen",
            shouldShowWelcomeScreen()
        )
        outState.putBoolean(
            "showMenu",
            presenter.isMenuVisible()
        )
        super.onSaveInstanceState(outState)
    }

    override fun showLoadingError() = showMessage(getString(R.string.pdf_reader_loading_error))
    /**
     * The snackbar's action ends the screen through finish, so the presenter's onFinish also runs.
     */
    override fun showInitializationError() =
        SnackbarHelper.makeSnackbarWithAction(
            binding.pdfReaderRootView,
            onOkClicked = { finish() }
        )
            .setText(getString(R.string.pdf_reader_initialization_error))
            .show()

    override fun showPdfErrorMessage() = showMessage(getString(R.string.pdf_reader_error))

    override fun showUnavailableError() = showMessage(getString(R.string.pdf_reader_unavailable_error))

    override fun showPdfOpenError() = showMessage(getString(R.string.pdf_reader_open_error))

    override fun showSavingError() = showMessage(getString(R.string.pdf_reader_saving_error))

    /**
     * Anchoring to the bottom bar's anchor layout places the message above the bottom bar rather
     * than over it.
     */
    override fun showMessage(message: String) {
        val snackbarAnchor = binding.pdfReaderBottomBar.snackbarAnchorLayout
        SnackbarHelper.makeSnackbar(snackbarAnchor)
            .setAnchorView(snackbarAnchor)
            .setText(message)
            .show()
    }

    /**
     * The title is shown even when loadPdf rejects the configuration because its directory is
     * empty.
     */
    override fun loadConfiguration(pdfReaderConfiguration: PdfReaderConfiguration) {
        loadPdf(pdfReaderConfiguration)
        showPdfTitle(pdfReaderConfiguration)
    }

    override fun showSampleProductButton(buttonText: String, onClickListener: () -> Unit) {
        binding.pdfReaderSampleProductInfoView.setAction(buttonText, onClickListener)
    }

    /**
     * The argument is a color resource id. It is resolved once and applied to the root, the
     * shimmer background and, if attached, the fragment.
     */
    override fun setBackgroundColor(color: Int) {
        val resolvedColor = resolveColor(color)
        binding.run {
            pdfReaderRootView.setBackgroundColor(resolvedColor)
            pdfReaderShimmerBackground.setBackgroundColor(resolvedColor)
        }
        pdfFragment?.setBackgroundColor(resolvedColor)
    }

    /**
     * The shimmer animation is stopped as well as hidden, so it does not keep running behind the
     * page.
     */
    override fun hideShimmerPlaceholder() {
        binding.run {
            pdfReaderShimmerBackground.hide()
            pdfReaderShimmerContainer.hide()
            pdfReaderShimmerContainer.stopShimmer()
        }
    }

    override fun setOrientation(orientation: Int) {
        requestedOrientation = orientation
    }

    /**
     * The sheet reference is stored so that onSaveInstanceState can tell whether it is still open.
     */
    override fun showWelcomeScreen() {
        val welcomeScreen =
            PdfReaderWelcomeScreenBottomSheet.newInstance()
        welcomeScreen.setFullscreen(true)
        welcomeScreen.show(
            supportFragmentManager,
            "PdfReaderWelcomeScreenBottomSheet"
        )
        welcomeScreenSheet = welcomeScreen
    }

    override fun showSnackbar(message: String?) {
        SnackbarHelper.showMessage(binding.pdfReaderRootView, message)
    }

    /**
     * Only expands the info view when it is collapsed; an already expanded view is left as it is.
     */
    override fun toggleSampleProductInfo() {
        binding.apply {
            if (!pdfReaderSampleProductInfoView.isExpanded()) {
                pdfReaderSampleProductInfoView.expand()
            }
        }
    }

    override fun setBookmarkIcon(icon: Int) {
        binding.pdfReaderToolbar.setBookmarkIcon(icon)
    }

    override fun openBookmarkList(
        pdfTitle: String,
        pdfBookId: String,
        userId: String
    ) {
        bookmarkListLauncher.launch(
            PdfBookmarkListActivity.createIntent(this, pdfTitle, pdfBookId, userId)
        )
    }

    override fun showSettingsSheet(pdfReaderConfiguration: PdfReaderConfiguration) {
        val settingsSheet = PdfReaderSettingsBottomSheet.newInstance(pdfReaderConfiguration)
        // The presenter is set as the sheet's callback, so setting changes go straight to it.
        settingsSheet.setCallback(presenter)
        settingsSheet.setFullscreen(true)
        settingsSheet.show(
            supportFragmentManager,
            "PdfReaderSettingsBottomSheet"
        )
    }

    override fun openStore() {
        startIntent(presenter.intentFactory.storeIntent(this))
    }

    override fun openUrl(
        url: String,
        userId: String?
    ) {
        startIntent(presenter.intentFactory.urlIntent(this, url, userId))
    }

    /**
     * requestId is passed to the factory as locationId, and startWithRent as disableRentOption.
     */
    override fun openPurchaseScreen(
        productId: String,
        mediaFormat: MediaFormat,
        requestId: String?,
        trackingDataJson: String?,
        canUseMobileRent: Boolean,
        canRentHardcover: Boolean,
        startWithRent: Boolean
    ) {
        startIntent(
            presenter.intentFactory.purchaseIntent(
                activity = this,
                productId = productId,
                mediaFormat = mediaFormat,
                locationId = requestId,
                trackingDataJson = trackingDataJson,
                canUseMobileRent = canUseMobileRent,
                canRentHardcover = canRentHardcover,
                disableRentOption = startWithRent
            )
        )
    }

    override fun openProductDetails(productId: String) =
        presenter.openProductDetails(this, productId)

    /**
     * Opens the purchased product's screen, then closes the reader. The overridden finish also
     * notifies the presenter.
     */
    override fun onProductPurchased(
        productId: String,
        isAvailableOnUserLicense: Boolean
    ) {
        startIntent(
            presenter.intentFactory.purchasedProductIntent(this, productId)
        )
        finish()
    }

    override fun startIntent(intent: Intent) {
        startActivity(intent)
    }

    override fun close() {
        finish()
    }

    /**
     * Every path through this method calls presenter.onFinish after the activity is marked
     * finishing, including close and onProductPurchased.
     */
    override fun finish() {
        super.finish()
        presenter.onFinish()
    }

    /**
     * Sets the purchase result code and intent for the caller. It then calls super.finish
     * directly, so presenter.onFinish is not called on this path.
     */
    override fun finishWithPurchase(
        productId: String,
        mediaFormat: MediaFormat,
        requestId: String?,
        trackingDataJson: String?,
        isPreviewPurchase: Boolean,
        canUseMobileRent: Boolean,
        canRentHardcover: Boolean
    ) {
        setResult(
            presenter.intentFactory.purchaseResultCode(),
            presenter.intentFactory.purchaseResultIntent(
                previousActivity = this,
                productId = productId,
                mediaFormat = mediaFormat,
                initialRequestId = requestId,
                initialTrackingDataJson = trackingDataJson,
                isPreviewPurchase = isPreviewPurchase,
                canUseMobileRent = canUseMobileRent,
                canRentHardcover = canRentHardcover
            )
        )
        super.finish()
    }

    /**
     * The reader stays open while the login screen runs. The login result code comes back to
     * presenter.onLoginResult through loginLauncher.
     */
    override fun finishWithAnimation() {
        loginLauncher.launch(presenter.intentFactory.loginIntent(this))
        overridePendingTransition(R.anim.pdf_reader_enter, R.anim.pdf_reader_exit)
    }

    override fun showIdleUserPrompt() {
        // When the prompt reports the user idle, the companion helper forwards this to the
        // presenter.
        showIdleUserReaderPrompt(supportFragmentManager, this) {
            onUserIdle(activity = this)
        }
    }

    override fun showToolbars(isPreviewMode: Boolean) {
        binding.apply {
            pdfReaderToolbar.show()
            pdfReaderBottomBar.show()
            window.showSystemBars(isPreviewMode, R.color.pdf_reader_system_bar)
            // The sample product view gets back its computed offset so it sits above the bottom
            // bar. hideToolbars sets the offset to 0, so the view drops to the screen edge.
            pdfReaderSampleProductInfoView.setBottomOffset(pdfReaderSampleProductInfoView.bottomOffset())
        }
    }

    override fun hideToolbars(isPreviewMode: Boolean) {
        binding.apply {
            pdfReaderToolbar.hide()
            pdfReaderBottomBar.hide()
            window.hideSystemBars(this@PdfReaderActivity, isPreviewMode)
            pdfReaderSampleProductInfoView.setBottomOffset(0)
        }
    }

    /**
     * With a rectangle, the fragment zooms to it on the given page with a duration of 0. Without
     * one, it jumps to the page without animation, and negative pages are clamped, so page -2
     * becomes page 0.
     */
    override fun zoomToRectangle(page: Int, rectangle: PdfReaderConfiguration.ZoomRectangle?) {
        if (rectangle != null) {
            pdfFragment?.zoomTo(rectangle.toPdfRect(), page, 0)
        } else {
            pdfFragment?.setPageIndex(if (page < 0) 0 else page, false)
        }
    }

    override fun updateClickableEdgesWithRatio(
        pdfReaderConfiguration: PdfReaderConfiguration,
        aspectRatio: Float
    ) {
        // The configuration decides edge visibility from the aspect ratio, unlike
        // updateClickableEdges, which passes no ratio.
        val shouldShowClickableEdges =
            pdfReaderConfiguration.computeClickableEdgesVisibleWithRatio(aspectRatio)
        setClickableEdgesVisible(shouldShowClickableEdges)
    }

    /**
     * The page number is shifted down by one for the seek bar, so page 5 of 20 becomes position 4
     * with a range of 20.
     */
    override fun updatePageRange(currentPage: Int, totalPages: Int) =
        binding.pdfReaderBottomBar.updateSeekBar(currentPage - 1, totalPages)

    override fun showInfoSnackbar() {
        SnackbarHelper.showInfo(binding.pdfReaderRootView)
    }

    override fun showSnackbarNotice() {
        SnackbarHelper.showNotice(binding.pdfReaderRootView)
    }

    /**
     * The shimmer is shown, and the general skeleton replaces the first-page skeleton.
     * makeInvisible keeps the hidden one's layout space.
     */
    override fun showFirstChapterSkeleton() {
        binding.apply {
            showShimmerPlaceholder()
            pdfReaderFirstPageSkeleton.makeInvisible()
            pdfReaderSkeleton.show()
        }
    }

    /**
     * The reverse of showFirstChapterSkeleton: the first-page skeleton is visible and the general
     * skeleton is invisible, while the shimmer stays on.
     */
    override fun showFirstPageAndHideSkeleton() {
        binding.apply {
            showShimmerPlaceholder()
            pdfReaderFirstPageSkeleton.show()
            pdfReaderSkeleton.makeInvisible()
        }
    }

    override fun onZoomChanged(zoom: Float) {
        // No-op
    }

    override fun setBottomBarProgress(currentPage: Int, seekBarMax: Int) {
        binding.pdfReaderBottomBar.updateProgress(currentPage, seekBarMax)
    }

    override fun showPopup(popup: DialogFragment, tag: String?) {
        // A popup without a tag is shown under "PDF_POPUP".
        popup.show(supportFragmentManager, tag ?: "PDF_POPUP")
    }

    override fun setBookProgressionText(percent: Int) =
        binding.pdfReaderBottomBar.setBookProgressionText(percent)

    override fun onRetryRequested() {
        presenter.onRetryRequested()
    }

    override fun onReloadRequested() {
        presenter.onReloadRequested()
    }

    override fun onSettingsRequested() {
        presenter.onSettingsRequested()
    }

    /**
     * Every caller passes a color resource id here, whatever the parameter name says, including
     * the layout mode in attachPdfFragment.
     */
    private fun resolveColor(toolbarColor: Int): Int {
        return ContextCompat.getColor(this, toolbarColor)
    }

    private fun setClickableEdgesVisible(shouldShow: Boolean) {
        binding.run {
            pdfReaderLeftClickableEdge.visible(shouldShow)
            pdfReaderRightClickableEdge.visible(shouldShow)
        }
    }

    /**
     * Forwards only the login result code to the presenter; the result data is not used.
     */
    private val loginLauncher: ActivityStarter =
        createActivityStarter { result -> presenter.onLoginResult(result.resultCode) }

    /**
     * replace swaps out any fragment already in the container, so calling loadPdf again shows the
     * new document. The listener is added before the commit, so load events from the new fragment
     * reach the presenter.
     */
    private fun attachPdfFragment(configuration: PdfReaderConfiguration) {
        // 1) Create the fragment
        val fragment =
            PdfFragment.newInstance(
                configuration.pdfFileUri,
                configuration.buildConfiguration()
            ).apply {
                // 2) Add listener
                addDocumentListener(createDocumentListener())

                // 3) Page-loading drawable
                setPageLoadingDrawable(ColorDrawable(resolveColor(configuration.layoutMode)))
            }

        // 4) Save reference
        pdfFragment = fragment

        // 5) Attach to UI
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.pdfReaderFragmentContainer, fragment)
            .commit()
    }

    /**
     * When saved state exists, its flag is used even if the key is missing, which reads as false.
     * The configuration is consulted only on a fresh start.
     */
    private fun readShowWelcomeScreen(savedInstanceState: Bundle?, configuration: PdfReaderConfiguration?): Boolean {
        return when {
            savedInstanceState != null -> savedInstanceState.getBoolean("showWelcomeScreen", false)
            configuration != null -> configuration.showWelcomeScreen
            else -> false
        }
    }

    /**
     * Saved state is checked before the intent, and both use the "pdfReaderConfig" key. The result
     * is null when neither holds it.
     */
    private fun readConfiguration(savedInstanceState: Bundle?): PdfReaderConfiguration? =
        (savedInstanceState ?: intent?.extras)
            ?.getParcelable<PdfReaderConfiguration>("pdfReaderConfig")

    private fun updateClickableEdges(configuration: PdfReaderConfiguration) {
        // Visibility depends only on the configuration, with no aspect ratio.
        val shouldShowClickableEdges = configuration.computeClickableEdgesVisible()
        setClickableEdgesVisible(shouldShowClickableEdges)
    }

    /**
     * Every control only forwards to the presenter; the activity itself keeps no reading state.
     */
    private fun setupListeners() {
        binding.apply {
            // Toolbar
            pdfReaderToolbar.setPdfReaderToolbarOnClickListener(
                object : PdfReaderToolbarOnClickListener {
                    override fun onBookmarkClick() = presenter.onBookmarkClicked()
                    override fun onRotationClick() = presenter.onRotationClicked()
                    override fun onMinimizeClick() = presenter.onMinimizeClicked()
                }
            )

            // Bottom Bar
            pdfReaderBottomBar.setPdfReaderToolbarOnClickListener(
                object : PdfReadeBottomBarListener {
                    override fun onAboutClick() = presenter.onAboutClicked()
                    override fun onAdjustClick() = presenter.onAdjustClicked()
                    override fun onShareClick() = presenter.onShareClicked()
                    override fun onBookmarkListClick() = presenter.onBookmarkListClicked()
                    override fun onSeekStarted(progress: Int) {
                        presenter.onSeekStarted(progress)
                    }

                    override fun onSeekStopped(progress: Int) {
                        // The stop is forwarded one second later, with the progress value from the
                        // moment of release, on a Handler bound to the calling thread's looper.
                        Handler().postDelayed({ presenter.onSeekStopped(progress) }, 1_000)
                    }

                    override fun onProgressChanged(progress: Int) = presenter.onProgressChanged(progress)
                }
            )

            // Edge Handlers
            pdfReaderLeftClickableEdge.setOnClickAction { presenter.onLeftEdgeClicked() }
            pdfReaderRightClickableEdge.setOnClickAction { presenter.onRightEdgeClicked() }
            // Applies the system bar insets through the root view to the bottom bar container and
            // the toolbar container.
            pdfReaderRootView.applySystemBarInsets(
                pdfReaderBottomBar.viewBinding.bottomBarContainer,
                pdfReaderToolbar.viewBinding.toolbarContainer
            )
        }
    }

    private fun showPdfTitle(configuration: PdfReaderConfiguration) {
        val title: String? = configuration.pdfTitle
        binding.pdfReaderToolbar.setPdfTitle(title)
    }

    override fun loadPdf(pdfReaderConfiguration: PdfReaderConfiguration) {
        // An empty directory is reported to the presenter as a load failure, and no fragment is
        // created. The fragment itself is built from pdfFileUri, not from this directory.
        if (pdfReaderConfiguration.pdfFileDirectory.isEmpty()) {
            presenter.onDocumentLoadFailed(Exception("Invalid PDF directory"))
        } else {
            attachPdfFragment(pdfReaderConfiguration)
            updateClickableEdges(pdfReaderConfiguration)
        }
    }

    /**
     * Creates a document listener for PDF events.
     */
    private fun createDocumentListener(): DocumentListener =
        buildDocumentListener(
            onDocumentLoadedCalled = { pdfDocument: PdfDocument ->
                presenter.onDocumentLoaded(pdfDocument.pageCount)
            },
            onDocumentLoadFailedCalled = { throwable ->
                presenter.onDocumentLoadFailed(throwable)
            },
            onPageClickCalled = {
                page, _ ->
                presenter.onPageClicked(page)
            },
            onPageChangedCalled = { page: Int ->
                presenter.onPageChanged(page)
            },
            onZoomChangedListener = { page: Int, zoom: Float, publishSubject ->
                if (pdfLoaded) emitVisibleRect(page, zoom, publishSubject)
                else pdfLoaded = true
            },
            onInitialZoomFinishedCalled = { publishSubject ->
                presenter.observeZoomChanges(publishSubject)
            }
        )

    /**
     * Emits the current visible rectangle of the PDF.
     */
    private fun emitVisibleRect(page: Int, zoom: Float, publishSubject: PublishSubject<Pair<Float, PdfReaderConfiguration.ZoomRectangle>>) {
        // Nothing is emitted while no fragment is attached.
        val frag = pdfFragment ?: return

        val visibleRect = RectF()
        // A fresh RectF is filled with the page's visible area in PDF coordinates, then paired
        // with the zoom level for the presenter's stream.
        frag.getVisiblePdfRect(visibleRect, page)

        publishSubject.onNext(zoom to visibleRect.toZoomRectangle())
    }

    /**
     * Shows shimmer placeholder if it is not already visible.
     */
    private fun showShimmerPlaceholder() {
        binding.run {
            // The guard keeps repeated skeleton calls from restarting the shimmer animation.
            if (!pdfReaderShimmerContainer.isDisplayed()) {
                pdfReaderShimmerBackground.show()
                pdfReaderShimmerContainer.show()
                pdfReaderShimmerContainer.startShimmer()
            }
        }
    }

    /**
     * True only when the presenter enables the welcome screen and the sheet exists but is not
     * visible. A sheet that was never shown leaves the reference null, null == false is false, and
     * the method returns false.
     */
    private fun shouldShowWelcomeScreen(): Boolean =
        presenter.isWelcomeScreenEnabled() &&
                welcomeScreenSheet?.isVisible == false

    companion object {

        /**
         * The extra keys match the ones onCreate and readConfiguration read. With
         * clearPreviousScreens, NEW_TASK together with CLEAR_TASK starts the reader as the only
         * activity of a fresh task.
         */
        fun createIntent(
            context: Context,
            pdfReaderConfiguration: PdfReaderConfiguration,
            pdfReaderSessionInfo: PdfReaderSessionInfo,
            bookmark: PdfReaderBookmark?,
            clearPreviousScreens: Boolean
        ): Intent {
            return Intent(context, PdfReaderActivity::class.java).apply {
                putExtra("pdfReaderConfig", pdfReaderConfiguration)
                putExtra("sessionInfo", pdfReaderSessionInfo)
                putExtra("bookmark", bookmark)
                if (clearPreviousScreens) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
        }

        /**
         * This sits in the companion so the idle prompt's callback reaches the presenter through
         * the passed activity.
         */
        private fun onUserIdle(activity: PdfReaderActivity) {
            activity.presenter.onUserIdle()
        }

    }
}
