/*
 * Shows the loading screen for one ebook and implements EbookLoaderView, so each view call updates
 * this screen or hands off to the host EbookActivity. The book model, the optional subscription
 * availability and the optional PDF bookmark are written into the arguments bundle by newInstance
 * and read back lazily under the same keys. The presenter comes from a Koin scope owned by this
 * fragment, and onDestroyView closes that scope. Every snackbar gets the same dismiss listener, so
 * dismissing any of them finishes the host activity.
 */
package com.melsavia.empikebookreader.loader

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.FEbookLoaderBinding
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.setOnClickAction
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.deviceslimit.SubscriptionLimitedDevices
import com.velvaren.empikapp.ui.account.blocking.openUserBlockingDialog
import com.velvaren.empikapp.ui.account.subscriptions.showNoAvailableSubscriptionDialog
import com.velvaren.empikapp.ui.product.data.ProductSubscriptionAvailability
import com.velvaren.empikapp.util.autoCleared
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.norlenex.design.utils.SnackbarHelper
import com.velvaren.norlenex.design.views.utils.applyKidsModeStyle
import com.velvaren.pdfreader.data.bookmarks.model.PdfReaderBookmark
import com.velvaren.pdfreader.ui.reader.PdfReaderActivity
import com.melsavia.empikebookreader.base.BaseKidsModeEbookFragment
import com.melsavia.empikebookreader.ebook.EbookActivity
import com.melsavia.empikebookreader.model.Ebook
import com.melsavia.empikebookreader.model.PdfEbook
import com.melsavia.empikebookreader.model.newIntent
import com.melsavia.empikebookreader.model.pdfDetails
import com.melsavia.empikebookreader.model.pdfPath
import org.koin.android.ext.android.getKoin
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class EbookLoaderFragment : BaseKidsModeEbookFragment<EbookLoaderPresenter>(), EbookLoaderView, KoinScopeComponent {

    /**
     * Assigned in createContentView. Every view method below reads it, so those calls depend on
     * the view having been created.
     */
    private var viewBinding: FEbookLoaderBinding by autoCleared()

    /**
     * Created on first access, which is the presenter injection below, and closed again in
     * onDestroyView.
     */
    override val scope: Scope by lazy {
        createScope(this)
    }

    /**
     * Throws IllegalArgumentException, with the key as its message, if the arguments are missing
     * or hold no BookModel under that key. Because the read is lazy, the failure happens on first
     * access and not at construction.
     */
    override val bookModel: BookModel by lazy {
        arguments?.get(BOOK_MODEL_EXTRA) as? BookModel ?: throw IllegalArgumentException(BOOK_MODEL_EXTRA)
    }

    /**
     * Null when newInstance was given no bookmark. It is passed unchanged to the PDF reader in
     * openPdfReader.
     */
    val pdfBookmark: PdfReaderBookmark? by lazy {
        arguments?.get(PDF_BOOKMARK_MODEL_EXTRA) as? PdfReaderBookmark
    }

    override val subscriptionAvailability: ProductSubscriptionAvailability? by lazy {
        arguments?.get(PRODUCT_SUBSCRIPTION_AVAILABILITY_EXTRA) as? ProductSubscriptionAvailability
    }

    private val layoutId = R.layout.f_ebook_loader

    /**
     * Resolved from this fragment's own scope, so the presenter instance is tied to that scope.
     */
    override val presenter: EbookLoaderPresenter by scope.inject()
    /**
     * Taken from the global Koin container, not the fragment scope. Only the user-blocking dialog
     * uses it.
     */
    private val resourceProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ResourceProvider>()
    }

    override fun attachPresenter() {
        presenter.attachView(this)
    }

    override fun showNoSubscriptionDialog() {
        openNoAvailableSubscriptionsDialog()
    }

    /**
     * Only the loading view's style is switched, and only when the flag is true. The root receives
     * the flag in both cases.
     */
    override fun applyKidsMode(isKidsMode: Boolean) {
        val binding = viewBinding
        if (isKidsMode) {
            binding.loadingView.setKidsModeStyle()
        }
        binding.root.applyKidsModeStyle(isKidsMode)
    }

    override fun showUserBlockingDialog(userBlockTimestamp: String, regulationsUrl: String) {
        openUserBlockingDialog(userBlockTimestamp, regulationsUrl, requireActivity(), resourceProvider, requireActivity().supportFragmentManager)
    }

    override fun showSnackbar(message: String?) {
        SnackbarHelper.showSnackbar(viewBinding.container, message, snackbarDismissListener)
    }

    /**
     * Does nothing when the host is not an EbookActivity. The same holds for every
     * activity-delegating method here.
     */
    private fun openNoAvailableSubscriptionsDialog() {
        (activity as? EbookActivity?)?.let {
            it.showNoAvailableSubscriptionDialog(
                it.supportFragmentManager,
            )
        }
    }

    override fun showLoading() {
        viewBinding.loadingView.showLoading()
    }

    override fun showDownloadProgress(downloadProgress: Int) {
        viewBinding.loadingView.updateDownloadProgress(downloadProgress)
    }

    /**
     * Sets the progress text straight to 0 instead of going through updateDownloadProgress.
     */
    override fun resetDownloadProgress() {
        viewBinding.loadingView.setDownloadProgressText(0)
    }

    /**
     * A null message falls back to the default loader string. showSnackbar, by contrast, passes
     * null through to SnackbarHelper.
     */
    override fun showMessage(message: String?) {
        SnackbarHelper.createSnackbar(viewBinding.container, snackbarDismissListener)
            .setText(message ?: getString(R.string.ebook_loader_default_message))
            .show()
    }

    override fun openEbook(ebook: Ebook) {
        (activity as? EbookActivity?)?.openEbook(ebook)
    }

    override fun dismissSnackbar() {
        SnackbarHelper.dismissSnackbar(viewBinding.container, snackbarDismissListener)
    }

    override fun hideCancelButton() {
        viewBinding.secondaryButton.hide()
    }

    override fun showDevicesLimit(subscriptionLimitedDevices: SubscriptionLimitedDevices) {
        (activity as? EbookActivity?)?.let { activity ->
            activity.getDeviceLimitLauncher().launch(subscriptionLimitedDevices)
        }
    }

    override fun showRetrySnackbar() {
        SnackbarHelper.showRetrySnackbar(viewBinding.container, snackbarDismissListener)
    }

    override fun showErrorSnackbar() {
        SnackbarHelper.showSnackbar(viewBinding.container, getString(R.string.ebook_loader_error), snackbarDismissListener)
    }

    /**
     * Each view destruction closes the fragment's Koin scope after the base class has cleaned up.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        closeScope()
    }

    /**
     * The binding is stored before the root is returned, so it is already set when onViewCreated
     * and the view methods read it.
     */
    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): ConstraintLayout {
        FEbookLoaderBinding.inflate(inflater, parent, false).also {
            this.viewBinding = it
            return it.root
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupOnClickListeners()
        // Binds an empty cover with no product id and no URL until showBookCover supplies real
        // values.
        viewBinding.coverView.bindBook(null, null, MediaFormat.EBOOK)
    }

    override fun showBookCover(productId: String, url: String?) {
        viewBinding.coverView.bindBook(productId, url, MediaFormat.EBOOK)
    }

    /**
     * Reads the subscription availability from the host activity, not this fragment's own
     * argument. It passes the bookmark from the arguments and marks the reader as a sample when
     * the ebook is a free sample.
     */
    override fun openPdfReader(pdfEbook: PdfEbook, userId: String) {
        (activity as? EbookActivity?)?.let {
            val intent = PdfReaderActivity.newIntent(
                context = it,
                pdfPath = pdfEbook.pdfPath(),
                pdfDetails = pdfEbook.pdfDetails(it.subscriptionAvailability, userId),
                bookmark = pdfBookmark,
                isSampleVersion = pdfEbook.ebook.isFreeSample()
            )
            it.startActivity(intent)
            // Finishing the loader's activity removes it from the back stack, so leaving the PDF
            // reader does not return to this screen.
            it.finish()
        }
    }

    override fun navigateBack() {
        (activity as? EbookActivity?)?.onBackPressed()
    }

    private fun setupOnClickListeners() {
        // The secondary button acts as the cancel control. hideCancelButton removes it, after
        // which loading can no longer be cancelled from here.
        viewBinding.secondaryButton.setOnClickAction {
            presenter.cancelLoading()
        }
    }


    /**
     * Passed to every SnackbarHelper call in this class, so dismissing any snackbar closes the
     * whole EbookActivity.
     */
    private val snackbarDismissListener: () -> Unit = {
        (activity as? EbookActivity?)?.finish()
    }

    companion object {
        private const val BOOK_MODEL_EXTRA = "BOOK_MODEL_EXTRA"
        private const val PRODUCT_SUBSCRIPTION_AVAILABILITY_EXTRA =
            "PRODUCT_SUBSCRIPTION_AVAILABILITY_EXTRA"
        private const val PDF_BOOKMARK_MODEL_EXTRA = "PDF_BOOKMARK_MODEL_EXTRA"

        /**
         * Null subscription availability and a null bookmark are stored as null parcelables. The
         * lazy properties then read them back as null.
         */
        fun newInstance(
            bookModel: BookModel,
            subscriptionAvailability: ProductSubscriptionAvailability?,
            pdfBookmark: PdfReaderBookmark?
        ): EbookLoaderFragment =
            EbookLoaderFragment().apply {
                this.arguments = Bundle().apply {
                    putParcelable(BOOK_MODEL_EXTRA, bookModel)
                    putParcelable(
                        PRODUCT_SUBSCRIPTION_AVAILABILITY_EXTRA,
                        subscriptionAvailability
                    )
                    putParcelable(PDF_BOOKMARK_MODEL_EXTRA, pdfBookmark)
                }
            }
    }
}
