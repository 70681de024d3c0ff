/*
 * Shows the last step of cancelling a subscription. The activity is launched with a
 * CancelSubscriptionData extra. It inflates its binding and wires clicks to the presenter,
 * attaches the presenter, and then passes the data to it. From then on the presenter drives the
 * screen through the view interface: progress, error snackbars, book rotators, confirm dialogs,
 * and finishing with a result. The presenter comes from a Koin scope owned by this activity, which
 * is closed in onDestroy.
 */
package com.velvaren.empikapp.ui.account.cancelsubscription.confirmation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.ACancelSubscriptionConfirmationBinding
import com.velvaren.empikapp.extension.logException
import com.velvaren.empikapp.extension.runSafely
import com.velvaren.empikapp.extension.invisible
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.setResultAndFinish
import com.velvaren.empikapp.extension.visible
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.home.RecentlyReadBookModel
import com.velvaren.empikapp.model.library.BookProgress
import com.velvaren.empikapp.ui.account.cancelsubscription.CancelSubscriptionData
import com.velvaren.empikapp.ui.audiobook.AudioBookPlayerActivity
import com.velvaren.empikapp.ui.common.BaseActivity
import com.velvaren.empikapp.ui.common.DownloadWithWifiOnlyDialogFactory
import com.velvaren.empikapp.ui.home.modularscreen.interactor.DynamicRotatorItemClickListener
import com.velvaren.empikapp.ui.product.ProductDetailsActivity
import com.velvaren.empikapp.view.home.DynamicRotatorFactory
import com.velvaren.empikapp.view.home.RecentReadFactory
import com.velvaren.norlenex.design.utils.SnackbarHelper
import com.velvaren.norlenex.design.views.ConfirmDialog
import com.melsavia.empikebookreader.ebook.EbookActivity
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

/**
 * Acts as the presenter's view and as a Koin scope owner, so each activity instance gets its own
 * scoped presenter.
 */
class CancelSubscriptionConfirmationActivity :
    BaseActivity(),
    CancelSubscriptionConfirmationPresenterView,
    KoinScopeComponent {

    /**
     * Created on first access, which is normally the presenter injection below. It must stay open
     * until onDestroy closes it.
     */
    override val scope: Scope by lazy { createScope(this) }

    /**
     * Resolved from this activity's own scope, so the presenter's lifetime ends with the scope.
     */
    private val presenter: CancelSubscriptionConfirmationPresenter by scope.inject()

    /**
     * Inflated lazily because layoutInflater is not usable before the activity is attached. It is
     * first touched by setContentView in onCreate.
     */
    private val viewBinding by lazy {
        ACancelSubscriptionConfirmationBinding.inflate(layoutInflater)
    }
    private val dynamicRotatorFactory by lazy { DynamicRotatorFactory(layoutInflater) }


    companion object {
        /**
         * The extra key must match the one read in onCreate. Without the extra, the screen logs an
         * exception and closes immediately.
         */
        fun createIntent(context: Context, cancelSubscriptionData: CancelSubscriptionData): Intent =
            Intent(context, CancelSubscriptionConfirmationActivity::class.java).apply {
                putExtra("CANCEL_SUBSCRIPTION_DATA", cancelSubscriptionData)
            }
    }

    /**
     * Views are bound and click handlers set before the presenter is attached. The presenter is
     * attached before it receives data, so any view calls it makes in response already reach this
     * activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        setupViews()
        attachPresenter(presenter, this)

        // When the extra is missing, the elvis branch logs an exception and finishes inside
        // runSafely, and the presenter never gets data.
        intent.getParcelableExtra<CancelSubscriptionData>("CANCEL_SUBSCRIPTION_DATA")?.let {
            presenter.setupCancelSubscriptionData(it)
        } ?: runSafely {
            logException(Exception("NO CANCEL DATA AVAILABLE!"))
            finish()
        }
    }

    /**
     * Built only when showRecentBooks first needs it.
     */
    private val recentlyReadRotatorFactory by lazy { RecentReadFactory(layoutInflater) }

    /**
     * The toolbar back icon does not finish the activity directly. It goes through onStayClicked,
     * so the presenter decides what happens. Both buttons use anti-spam clicks to stop repeated
     * taps from firing twice.
     */
    private fun setupViews() {
        with(viewBinding) {
            toolbarView.setOnBackIconViewClicked {
                presenter.onStayClicked()
            }
            cancelSubscriptionConfirmAndCancelButtonContainer.setOnClickAntiSpam { presenter.onConfirmCancellationClicked() }
            cancelSubscriptionResignFromCancellationTextView.setOnClickAntiSpam { presenter.showCancelDialog() }
        }
    }

    override fun openAudiobook(item: BookModel) {
        startActivity(
            AudioBookPlayerActivity.newIntent(
                context = this,
                bookModel = item
            )
        )
    }

    override fun openEbook(item: BookModel) {
        startActivity(
            EbookActivity.createBookIntent(
                context = this,
                bookModel = item
            )
        )
    }

    override fun showProgress() {
        with(viewBinding) {
            cancelSubscriptionConfirmationProgressBar.visible()
        }
    }

    override fun hideProgress() {
        with(viewBinding) {
            cancelSubscriptionConfirmationProgressBar.invisible()
        }
    }

    override fun showErrorSnackbar() {
        SnackbarHelper.showDefaultError(
            viewBinding.constraintLayout
        )
    }

    /**
     * Only finishes; no result is set here.
     */
    override fun showConfirmation() {
        finish()
    }

    override fun showSnackbar(){
        SnackbarHelper.showDefaultError(
            viewBinding.constraintLayout
        )
    }

    /**
     * The subscription name is passed as the format argument of the string resource.
     */
    override fun showSubscriptionData(subscriptionName: String) {
        viewBinding.cancelSubscriptionResignFromCancellationTextView.text = getString(R.string.Z0, subscriptionName)
    }

    /**
     * Public entry used by the confirm dialog's callback. It sets RESULT_OK and finishes in one
     * call.
     */
    fun setResultCancelled() {
        setResultAndFinish(RESULT_OK)
    }

    /**
     * Uses three strings, no fourth text, an icon and a false flag. Confirming ends the screen
     * through setResultCancelled.
     */
    override fun showCancelSubscriptionConfirmationDialog() {
        ConfirmDialog.createDialog(
            getString(R.string.d1),
            getString(R.string.c1),
            getString(R.string.g1),
            null,
            R.drawable.l0,
            false
        ).apply {
            withConfirmCallback {
                setResultCancelled()
            }
            show(
                supportFragmentManager,
                "CONTINUE_SUBSCRIPTION_DIALOG_TAG"
            )
        }
    }

    /**
     * Opens product details for productId with transition options built from imageView, and marks
     * the origin as "CANCEL_SUBSCRIPTION".
     */
    override fun loadBookCover(productId: String, imageView: ImageView) {
        ProductDetailsActivity.run {
            startActivity(
                createIntent(
                    context = this@CancelSubscriptionConfirmationActivity,
                    productId = productId,
                    origin = "CANCEL_SUBSCRIPTION"
                ),
                createTransitionOptions(
                    this@CancelSubscriptionConfirmationActivity, imageView
                )
            )
        }
    }

    /**
     * Finishes with the numeric code passed here instead of RESULT_OK.
     */
    override fun showNoRecentBooks() {
        setResultAndFinish(12345)
    }

    /**
     * The container is cleared first, so repeated calls replace the rotator instead of stacking
     * another one. The title is read once and reused by both tracking callbacks. Clicks pass the
     * item, image and origin to the presenter; originDetails is dropped.
     */
    override fun setupCancelProductsRotator(books: List<BookModel>) {
        val title = getString(R.string.h1)
        viewBinding.cancelSubscriptionContentRotatorContainer.removeAllViews()
        viewBinding.cancelSubscriptionContentRotatorContainer.addView(
            dynamicRotatorFactory.createRotator(
                contentContainer = viewBinding.cancelSubscriptionContentRotatorContainer,
                title = title,
                items = books,
                onFirstVisibleAction = { presenter.trackCancelProductsImpression(title) },
                onScreenViewAction = { presenter.trackCancelProductsClick(title) },
                object : DynamicRotatorItemClickListener {
                    override fun onDynamicRotatorItemClicked(item: BookModel, imageView: ImageView, origin: String?, originDetails: String?) {
                        presenter.showCancelProductCover(item, imageView, origin)
                    }
                },
                false
            )
        )
    }

    /**
     * Can be dismissed by tapping outside. Confirming hands control back to the presenter through
     * showNoCancelProducts.
     */
    override fun showContinueSubscriptionDialog() {
        ConfirmDialog.createDialog(
            getString(R.string.f1),
            getString(R.string.e1),
            getString(R.string.g1),
            iconRes = R.drawable.A0
        ).apply {
            isCancelable = true
            withConfirmCallback {
                presenter.showNoCancelProducts()
            }
            show(supportFragmentManager, "CONTINUE_SUBSCRIPTION_DIALOG_TAG")
        }
    }

    /**
     * Each book is wrapped with BookProgress(0, 0), so every entry shows zero progress. The
     * position comes from indexOf: the first equal element wins, and an item not in books gives
     * -1.
     */
    override fun showRecentBooks(books: List<BookModel>) {
        viewBinding.cancelSubscriptionContentRotatorContainer.removeAllViews()
        viewBinding.cancelSubscriptionContentRotatorContainer.addView(
            recentlyReadRotatorFactory.createRotator(
                contentContainer = viewBinding.cancelSubscriptionContentRotatorContainer,
                title = getString(R.string.m1),
                items = books.map { RecentlyReadBookModel(it, BookProgress(0, 0)) },
                object : DynamicRotatorItemClickListener {
                    override fun onDynamicRotatorItemClicked(item: BookModel, imageView: ImageView, origin: String?, originDetails: String?) {
                        presenter.openRecentBook(
                            bookModel = item,
                            position = books.indexOf(item),
                        )
                    }
                },
                false
            )
        )
    }

    /**
     * Passes the caller's confirm and cancel actions straight to the shared dialog factory.
     */
    override fun showDownloadWifiOnlyDialog(confirmAction: () -> Unit, cancelAction: () -> Unit) {
        DownloadWithWifiOnlyDialogFactory.show(
            context = this,
            confirmAction = confirmAction,
            cancelAction = cancelAction,
            supportFragmentManager = supportFragmentManager
        )
    }

    override fun showServerError() {
        SnackbarHelper.showMessage(viewBinding.constraintLayout, getString(R.string.i1))
    }

    /**
     * The scope is closed after super.onDestroy, which releases the scoped presenter with the
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        closeScope()
    }

}

/**
 * Private aliases that give the generic binding IDs descriptive names; they are visible only in
 * this file.
 */
private val ACancelSubscriptionConfirmationBinding.cancelSubscriptionConfirmAndCancelButtonContainer get() = primaryButton
private val ACancelSubscriptionConfirmationBinding.cancelSubscriptionResignFromCancellationTextView get() = firstTextView
private val ACancelSubscriptionConfirmationBinding.cancelSubscriptionConfirmationProgressBar get() = progressBar
private val ACancelSubscriptionConfirmationBinding.constraintLayout get() = rootLayout
private val ACancelSubscriptionConfirmationBinding.cancelSubscriptionContentRotatorContainer get() = linearLayout
