/*
 * Shows the result screen after a product purchase, and hands the purchased product, order id and
 * optional return URL from its launch Intent to a presenter that drives product activation. The
 * presenter calls back through the view methods to switch between pending, unavailable, ready,
 * activated and error states, and to open a reader, a player or product details. The presenter
 * comes from a Koin scope tied to this activity and must be attached before activation starts,
 * because activation can call the view straight away. Back presses and dialogs go through the
 * presenter, which decides when the screen finishes.
 */
package com.velvaren.empikapp.ui.payments.producttransaction.transactionsuccess

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.velvaren.empikapp.databinding.AProductTransactionSuccessBinding
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.enums.SubscriptionAvailability
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.onSafeClick
import com.velvaren.empikapp.extension.setVisible
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.extension.startActivityWithDynamicFeatureFallback
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.product.ProductModel
import com.velvaren.empikapp.ui.audiobook.AudioBookPlayerActivity
import com.velvaren.empikapp.ui.chapters.DownloadChaptersActivity
import com.velvaren.empikapp.ui.common.BaseActivity
import com.velvaren.empikapp.ui.common.ConfirmDialog
import com.velvaren.empikapp.ui.common.DownloadWithWifiOnlyDialogFactory
import com.velvaren.empikapp.ui.home.modularscreen.interactor.DynamicRotatorItemClickListener
import com.velvaren.empikapp.ui.product.ProductDetailsActivity
import com.velvaren.empikapp.ui.product.data.ProductSubscriptionAvailability
import com.velvaren.empikapp.view.home.DynamicRotatorFactory
import com.velvaren.norlenex.R
import com.velvaren.norlenex.design.utils.SnackbarHelper
import com.melsavia.empikebookreader.ebook.EbookActivity
import kotlin.jvm.JvmStatic
import org.koin.core.component.createScope
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.inject
import org.koin.core.scope.Scope

class ProductTransactionSuccessActivity :
    BaseActivity(),
    ProductTransactionSuccessPresenterView,
    KoinScopeComponent {

    /**
     * Created lazily on first use, which is the first read of the injected presenter; onDestroy
     * closes it.
     */
    override val scope: Scope by lazy { createScope(this) }
    private val presenter by inject<ProductTransactionSuccessPresenter>()
    private val dynamicRotatorFactory by lazy {
        DynamicRotatorFactory(layoutInflater)
    }
    private val viewBinding by lazy {
        AProductTransactionSuccessBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)

        // Each of these may be null: the product when the extra is missing, and the return URL
        // whenever the screen was started with newIntent.
        val product = intent.getParcelableExtra<ProductModel>(EXTRA_PRODUCT_MODEL)
        val returnUrl = intent.getStringExtra(EXTRA_RETURN_URL)
        val orderId = intent.getStringExtra(EXTRA_ORDER_ID)

        // Must come before activateProduct so that view callbacks fired during activation reach
        // this activity.
        attachPresenter(presenter, this)

        presenter.activateProduct(product, orderId, returnUrl)

        setUpOnClickListeners()
    }

    /**
     * Null or empty lists leave the container as it is. Otherwise the old views are removed first,
     * so a repeated call replaces the rotator instead of adding a second one.
     */
    private fun showSimilarItems(items: List<BookModel>?) {
        if (!items.isNullOrEmpty()) {
            viewBinding.transactionSuccessSimilarItemsContainer.removeAllViews()
            viewBinding.transactionSuccessSimilarItemsContainer.addView(
                dynamicRotatorFactory.createRotatorView(
                    parent = viewBinding.transactionSuccessSimilarItemsContainer,
                    sectionName = getString(R.string.similar_titles),
                    items = items,
                    onRotatorViewResume = { presenter.onViewResumed() },
                    onRotatorViewPause = { presenter.onViewShown() },
                    onRotatorItemClick = object : DynamicRotatorItemClickListener {
                        // Only the book and the cover view are passed on; the position and region
                        // arguments are ignored.
                        override fun onDynamicRotatorItemClicked(item: BookModel, imageView: ImageView, position: String?, region: String?) {
                            presenter.showBookCover(item, imageView)
                        }
                    },
                ),
            )
        }
    }

    private fun setUpOnClickListeners() {
        with(viewBinding) {
            transactionSuccessOpenProductButton.onSafeClick { presenter.openCurrentProduct() }
            // The download button goes to the presenter's audiobook-player action, not to a
            // generic download action.
            transactionSuccessDownloadProductButton.onSafeClick { presenter.openAudioBookPlayer() }
            transactionSuccessContinueShoppingTextView.onSafeClick { presenter.onContinueClicked() }
        }
    }

    /**
     * Closes the Koin scope, so the scoped instances resolved for this activity are not reused
     * after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        closeScope()
    }

    // region ProductTransactionSuccessPresenterView

    override fun goBack() {
        finish()
    }

    /**
     * Leaves the buttons and the progress bar in whatever state they already had; only the title
     * and subtitle change.
     */
    override fun onProductUnavailable() {
        viewBinding.transactionSuccessSuccessTitleTextView.hide()
        viewBinding.transactionSuccessSuccessSubtitleTextView.setText(R.string.order_status_timeout)
        viewBinding.transactionSuccessSuccessSubtitleTextView.show()
    }

    /**
     * Hides both action buttons and shows the spinner while activation is in progress;
     * hideProgress later removes the spinner.
     */
    override fun showActivationPending() {
        viewBinding.transactionSuccessOpenProductButton.hide()
        viewBinding.transactionSuccessDownloadProductButton.hide()

        viewBinding.transactionSuccessProgressBar.show()
        viewBinding.transactionSuccessSuccessTitleTextView.hide()
        viewBinding.transactionSuccessSuccessSubtitleTextView.setText(R.string.order_status_pending)
        viewBinding.transactionSuccessSuccessSubtitleTextView.show()
    }

    /**
     * Uses the failed-order title and subtitle strings and hides both action buttons.
     */
    override fun showActivationCompleted() {
        viewBinding.transactionSuccessOpenProductButton.hide()
        viewBinding.transactionSuccessDownloadProductButton.hide()

        viewBinding.transactionSuccessSuccessTitleTextView.setText(R.string.order_status_failed_title)
        viewBinding.transactionSuccessSuccessTitleTextView.show()
        viewBinding.transactionSuccessSuccessSubtitleTextView.setText(R.string.order_status_failed_subtitle)
        viewBinding.transactionSuccessSuccessSubtitleTextView.show()
    }

    /**
     * UNKNOWN shares the ebook wording. Because the when covers every MediaFormat value with no
     * else branch, adding a new format will not compile until each of these three helpers handles
     * it.
     */
    private fun getListenButtonText(format: MediaFormat): String {
        return when (format) {
            MediaFormat.AUDIOBOOK -> getString(R.string.payment_success_button_listen)
            MediaFormat.EBOOK, MediaFormat.UNKNOWN -> getString(R.string.payment_success_button_read)
        }
    }

    private fun getDownloadButtonText(format: MediaFormat): String {
        return when (format) {
            MediaFormat.AUDIOBOOK -> getString(R.string.payment_success_button_download_audiobook)
            MediaFormat.EBOOK, MediaFormat.UNKNOWN -> getString(R.string.payment_success_button_download_ebook)
        }
    }

    private fun getFormatName(format: MediaFormat): String {
        return when (format) {
            MediaFormat.AUDIOBOOK -> getString(R.string.audiobook)
            MediaFormat.EBOOK, MediaFormat.UNKNOWN -> getString(R.string.ebook)
        }
    }

    override fun showNoInternetConnectionError() {
        SnackbarHelper.showNoInternetConnectionSnackbar(viewBinding.transactionSuccessScrollView)
    }

    override fun showServerError() {
        SnackbarHelper.showServerErrorSnackbar(viewBinding.transactionSuccessScrollView)
    }

    /**
     * Passes the tapped cover as a shared element, so the details screen can animate from it; the
     * source tag marks where the navigation started.
     */
    override fun showBookCover(productId: String, imageView: ImageView) {
        startActivity(
            ProductDetailsActivity.newIntent(
                context = this,
                productId = productId,
                source = "PRODUCT_TRANSACTION_SUCCESS",
            ),
            ProductDetailsActivity.createSharedElementOptions(this, imageView),
        )
    }

    override fun hideProgress() {
        viewBinding.transactionSuccessProgressBar.hide()
    }

    /**
     * The subtitle includes the format name, for example the audiobook string when firstFormat is
     * AUDIOBOOK. The download button is shown only for audiobooks and hidden for every other
     * format.
     */
    override fun showProductReady(model: ProductModel) {
        viewBinding.transactionSuccessSuccessTitleTextView.setText(R.string.order_status_done_title)
        viewBinding.transactionSuccessSuccessTitleTextView.show()
        viewBinding.transactionSuccessSuccessSubtitleTextView.text = getString(
            R.string.order_status_done_subtitle,
            getFormatName(model.firstFormat),
        )
        viewBinding.transactionSuccessSuccessSubtitleTextView.show()
        viewBinding.transactionSuccessOpenProductButton.show()
        viewBinding.transactionSuccessDownloadProductButton.setVisible(MediaFormat.AUDIOBOOK == model.firstFormat)
    }

    /**
     * Unlike showProductReady, this shows the download button for every format and only changes
     * its label by format. It also fills the similar-items section from the model.
     */
    override fun showProductActivated(model: ProductModel) {
        val firstFormat = model.firstFormat

        viewBinding.transactionSuccessCoverView.loadImage(
            model.cover,
            model.getPlaceholderResId(),
        )
        viewBinding.transactionSuccessOpenProductButton.text = getListenButtonText(firstFormat)
        viewBinding.transactionSuccessOpenProductButton.show()
        viewBinding.transactionSuccessDownloadProductButton.text = getDownloadButtonText(firstFormat)
        viewBinding.transactionSuccessDownloadProductButton.show()

        showSimilarItems(model.similarItems)
    }

    /**
     * Sends the request through onBackPressed, so the presenter's close handling decides what
     * happens next instead of the screen finishing here.
     */
    override fun showDownloadPrompt() {
        onBackPressed()
    }

    override fun openEbookReader(model: BookModel) {
        startActivityForResult(
            EbookActivity.newIntent(context = this, model = model),
            EBOOK_REQUEST_CODE,
        )
    }

    /**
     * Opens the chapter download screen with the first chapter marked for download.
     */
    override fun openAudioBookPlayer(bookModel: BookModel) {
        startActivity(
            DownloadChaptersActivity.createFirstChapterIntent(
                context = this,
                bookModel = bookModel,
                downloadFirstChapter = true,
            ),
        )
    }

    /**
     * The player always receives a fixed availability: subscription not available and not
     * subscription-only.
     */
    override fun openAudioBook(model: BookModel) {
        val availability = ProductSubscriptionAvailability(
            subscriptionAvailability = SubscriptionAvailability.NOT_AVAILABLE,
            subscriptionOnly = false,
        )

        startActivityWithDynamicFeatureFallback(
            AudioBookPlayerActivity.newIntentWithAvailability(
                context = this,
                bookModel = model,
                productSubscriptionAvailability = availability,
            ),
            AUDIOBOOK_REQUEST_CODE,
        )
    }

    /**
     * The dialog has no title. exitAction runs only when the user confirms, and declining leaves
     * the screen open.
     */
    override fun waitForActivation(exitAction: Runnable) {
        val dialog = ConfirmDialog.newInstance(
            null,
            getString(R.string.payment_success_confirm_exit_dialog_text),
            getString(R.string.yes),
            getString(R.string.no),
        )
        dialog.setOnDialogConfirm { exitAction.run() }
        dialog.show(supportFragmentManager, ConfirmDialog::class.java.name)
    }

    /**
     * Does not call super, so Back never finishes the activity by itself; the presenter may later
     * call goBack, which does.
     */
    override fun onBackPressed() {
        presenter.onCloseRequested()
    }

    /**
     * A null message falls back to the generic app error string.
     */
    override fun showError(message: String?) {
        SnackbarHelper.createSnackbar(viewBinding.transactionSuccessScrollView)
            .setText(message ?: getString(R.string.app_error))
            .show()
    }

    /**
     * Both actions are handed to the factory unchanged, so the presenter decides what confirm and
     * cancel do.
     */
    override fun showWifiOnlyDownloadDialog(
        confirmAction: () -> Unit,
        cancelAction: () -> Unit,
    ) {
        DownloadWithWifiOnlyDialogFactory.showDialog(
            context = this,
            confirmAction = confirmAction,
            cancelAction = cancelAction,
            fragmentManager = supportFragmentManager,
        )
    }

    // endregion

    companion object {
        private const val EXTRA_PRODUCT_MODEL = "EXTRA_PRODUCT_MODEL"
        private const val EXTRA_ORDER_ID = "EXTRA_ORDER_ID"
        private const val EXTRA_RETURN_URL = "EXTRA_RETURN_URL"
        /**
         * Request codes for the reader and the player; they differ, so their results can be told
         * apart.
         */
        private const val EBOOK_REQUEST_CODE = 12242
        private const val AUDIOBOOK_REQUEST_CODE = 1321

        @JvmStatic
        fun newIntent(
            context: Context,
            productModel: ProductModel,
            orderId: String,
        ): Intent = Intent(context, ProductTransactionSuccessActivity::class.java)
            .putExtra(EXTRA_PRODUCT_MODEL, productModel)
            .putExtra(EXTRA_ORDER_ID, orderId)

        /**
         * Builds on newIntent and adds only the return URL. Passing null stores a null extra,
         * which onCreate reads back as null.
         */
        @JvmStatic
        fun newIntentWithReturnUrl(
            context: Context,
            productModel: ProductModel,
            orderId: String,
            returnUrl: String?,
        ): Intent = newIntent(context, productModel, orderId)
            .putExtra(EXTRA_RETURN_URL, returnUrl)
    }
}

/**
 * File-private aliases that map the prefixed names used above onto the generated binding fields;
 * renaming a view in the layout only needs a change here.
 */
private val AProductTransactionSuccessBinding.transactionSuccessContinueShoppingTextView get() = continueShoppingTextView
private val AProductTransactionSuccessBinding.transactionSuccessCoverView get() = coverView
private val AProductTransactionSuccessBinding.transactionSuccessDownloadProductButton get() = downloadProductButton
private val AProductTransactionSuccessBinding.transactionSuccessOpenProductButton get() = openProductButton
private val AProductTransactionSuccessBinding.transactionSuccessProgressBar get() = progressBar
private val AProductTransactionSuccessBinding.transactionSuccessScrollView get() = scrollView
private val AProductTransactionSuccessBinding.transactionSuccessSimilarItemsContainer get() = similarItemsContainer
private val AProductTransactionSuccessBinding.transactionSuccessSuccessSubtitleTextView get() = successSubtitleTextView
private val AProductTransactionSuccessBinding.transactionSuccessSuccessTitleTextView get() = successTitleTextView
