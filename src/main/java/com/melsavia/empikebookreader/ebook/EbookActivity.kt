/*
 * Hosts the ebook reader screen, which a presenter drives through the EbookView callbacks. The
 * presenter and the selectable-menu interactor come from a Koin scope tied to this activity; the
 * dark-mode provider comes from the global container. The book, the bookmark, the quote and the
 * subscription availability are read from intent extras on every access, and the companion builds
 * those intents. onCreate attaches the view and starts the presenter. Callbacks then swap
 * fragments in one container and restyle the system bars. Back presses go to the fragment whose
 * tag was recorded last, and onDestroy releases the presenter before closing the scope.
 */
package com.melsavia.empikebookreader.ebook

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ActionMode
import android.view.KeyEvent
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.AEbookBinding
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.enums.SubscriptionAvailability
import com.velvaren.empikapp.extension.keepScreenOn
import com.velvaren.empikapp.extension.openUrl
import com.velvaren.empikapp.googleplaybilling.ui.subscriptionsscreen.GooglePlayBillingSubscriptionsActivity
import com.velvaren.empikapp.model.bookmarks.BookmarkModel
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.deviceslimit.SubscriptionLimitedDevices
import com.velvaren.empikapp.model.highlights.UsersQuoteModel
import com.velvaren.empikapp.ui.audiobook.AudioBookPlayerActivity
import com.velvaren.empikapp.ui.bookfinished.BookFinishedActivity
import com.velvaren.empikapp.ui.common.ActivityResult
import com.velvaren.empikapp.ui.common.OnBackPressed
import com.velvaren.empikapp.ui.common.activitycontracts.DeviceLimitReachedResultContract
import com.velvaren.empikapp.ui.common.createCustomActivityStarter
import com.velvaren.empikapp.ui.common.CustomActivityStarter
import com.velvaren.empikapp.ui.landingpage.LandingPageActivity
import com.velvaren.empikapp.ui.landingpage.model.LandingPageProductModel
import com.velvaren.empikapp.ui.product.ProductDetailsActivity
import com.velvaren.empikapp.ui.product.data.ProductSubscriptionAvailability
import com.velvaren.empikapp.util.darkmode.IDarkModeProvider
import com.velvaren.norlenex.design.utils.SnackbarHelper
import com.velvaren.norlenex.design.views.applySystemBarsColor
import com.velvaren.norlenex.design.views.applySystemBarsStyle
import com.velvaren.norlenex.kidsmode.ui.utils.BaseKidsModeActivity
import com.velvaren.pdfreader.data.bookmarks.model.PdfReaderBookmark
import com.melsavia.empikebookreader.ebook.interactor.SelectableMenuInteractor
import com.melsavia.empikebookreader.ebookchapters.EbookChaptersFragment
import com.melsavia.empikebookreader.loader.EbookLoaderFragment
import com.melsavia.empikebookreader.model.Ebook
import com.melsavia.empikebookreader.reader.EbookReaderFragment
import com.melsavia.empikebookreader.search.EbookSearchFragment
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class EbookActivity : BaseKidsModeActivity(), EbookView, KoinScopeComponent {

    /**
     * The result is forwarded only when it carries data. The Pair's Boolean and String go to
     * presenter.handleLoadResult unchanged, and a null result or null data is ignored.
     */
    private val deviceLimitLauncher: CustomActivityStarter<SubscriptionLimitedDevices, ActivityResult<Pair<Boolean, String?>>> =
        createCustomActivityStarter(contract = DeviceLimitReachedResultContract()) { activityResult ->
            val result = activityResult?.data
            result?.let {
                presenter.handleLoadResult(it.first, it.second)
            }
        }

    /**
     * The binding is inflated on first access, in setContentView in onCreate. Later uses of
     * frameLayout and bottomActionView reuse that same instance.
     */
    private val binding by lazy {
        AEbookBinding.inflate(layoutInflater)
    }

    /**
     * onBackPressed looks up the fragment by this tag. It starts as the loader tag, showFragment
     * changes it only when the transaction call returns true, and the two-argument replaceFragment
     * always changes it.
     */
    private var currentFragmentTag = "EbookLoaderFragment"
    /**
     * presenterLazy and selectableMenuInteractorLazy read scope in their initializers, so the
     * scope is created while the activity is constructed. The injected objects themselves resolve
     * only on first .value.
     */
    private val scopeLazy: Lazy<Scope> = lazy { createScope(this) }
    override val scope: Scope by scopeLazy

    /**
     * Resolving once from the activity scope means every presenter call in this class reaches the
     * same instance until closeScope.
     */
    private val presenterLazy: Lazy<EbookPresenter> = scope.inject()
    private val selectableMenuInteractorLazy: Lazy<SelectableMenuInteractor> = scope.inject()

    private val selectableMenuInteractor get() = selectableMenuInteractorLazy.value

    private val darkModeProviderLazy: Lazy<IDarkModeProvider> = inject()
    private val darkModeProvider by darkModeProviderLazy

    /**
     * This getter asks the provider on every read. darkModeActive is a separate flag: it starts
     * true, showLoading sets it false and showReader sets it true again.
     */
    private val darkModeEnabled get() = darkModeProvider.isDarkModeEnabled()
    private var darkModeActive: Boolean = true

    private val presenter get() = presenterLazy.value

    /**
     * attachView runs before start, so any view callback that start triggers already reaches this
     * activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        presenter.attachView(this)
        presenter.start()
    }

    /**
     * The fragment replaces the container content without a back stack entry. The tag is recorded
     * only when the transaction call returns true, so back handling keeps pointing at the last
     * fragment actually shown.
     */
    private fun showFragment(
        fragment: Fragment,
        tag: String
    ) {
        if (replaceFragment(fragment, addToBackStack = false, containerId = R.id.o5, tag))
            currentFragmentTag = tag
    }

    /**
     * The loader receives the intent's book, subscription availability and optional PDF bookmark.
     * bookModel throws if the book extra is missing.
     */
    override fun showReaderContent() {
        showFragment(EbookLoaderFragment.newInstance(bookModel, subscriptionAvailability, pdfBookmark), "EbookLoaderFragment")
    }

    /**
     * The bars get the light system color, and darkModeActive becomes false until showReader
     * restores it.
     */
    override fun showLoading() {
        applySystemBarsColor(
            window = window,
            darkModeEnabled = darkModeEnabled,
            lightSystemColor = R.color.h,
            binding.bottomActionView
        )
        darkModeActive = false
    }

    /**
     * Swaps the loader out for the reader under the "EbookReaderFragment" tag, which back handling
     * then consults.
     */
    override fun hideLoading() {
        showFragment(EbookReaderFragment.newInstance(), "EbookReaderFragment")
    }

    override fun showReader() {
        applySystemBarsStyle(
            window = window,
            context = this,
            darkMode = darkModeEnabled,
            binding.bottomActionView
        )
        darkModeActive = true
    }

    /**
     * Both snackbar helpers anchor on frameLayout; showError uses showSnackbar and
     * showSnackbarMessage uses makeSnackbar.
     */
    override fun showError(message: String) {
        SnackbarHelper.showSnackbar(binding.frameLayout, message)
    }

    override fun showSnackbarMessage(message: String) {
        SnackbarHelper.makeSnackbar(binding.frameLayout).setText(message).show()
    }

    /**
     * Starts the landing page on top of the reader; this activity is not finished.
     */
    override fun openSampleDialog(
        productId: String,
        format: MediaFormat,
        name: String?,
        author: String?,
        subscribed: Boolean,
        isCollectionModel: Boolean,
        isPurchased: Boolean
    ) {
        startActivity(
            LandingPageActivity.createIntent(
                context = this,
                productModel = LandingPageProductModel(
                    productId = productId,
                    productMedia = format,
                    name = name,
                    author = author,
                    subscribed = subscribed,
                    isCollectionModel = isCollectionModel,
                    purchased = isPurchased
                )
            )
        )
    }

    /**
     * Nothing is started here. The landing model is packed into an intent and returned to the
     * caller as result code 101, and then the activity finishes.
     */
    override fun openBuyDialog(
        productId: String,
        format: MediaFormat,
        name: String?,
        author: String?,
        subscribed: Boolean,
        isCollectionModel: Boolean,
        isPurchased: Boolean
    ) {
        val intent = Intent(this, AudioBookPlayerActivity::class.java)
        val landingModule = LandingPageProductModel(
            productId = productId,
            productMedia = format,
            name = name,
            author = author,
            subscribed = subscribed,
            isCollectionModel = isCollectionModel,
            purchased = isPurchased
        )
        intent.putExtra("EXTRA_LANDING_PAGE_PRODUCT_MODEL", landingModule)
        setResult(101, intent)
        super.finish()
    }

    /**
     * Starts the book-finished screen for productId and leaves this activity open.
     */
    override fun openUrl(productId: String) {
        this@EbookActivity.startActivity(
            BookFinishedActivity.createIntent(this@EbookActivity, productId)
        )
    }

    /**
     * The page opens in the in-app web view, titled with productId, or with an empty title when
     * productId is null.
     */
    override fun showInfoMessage(url: String, productId: String?) {
        this.openUrl(url, inAppWebView = true, inAppWebViewScreenTitle = productId.orEmpty())
    }

    /**
     * Opens product details for productId and finishes the reader; isQuote is not used.
     */
    override fun showSubscriptionPopup(productId: String, isQuote: Boolean) {
        startActivity(
            ProductDetailsActivity.createIntent(
                context = this@EbookActivity,
                productId
            )
        )
        finish()
    }

    override fun showDialogFragment(popup: DialogFragment, tag: String?) {
        popup.show(supportFragmentManager, tag)
    }

    /**
     * The text and the click action go to bottomActionView; onAcceptClicked later shows it.
     */
    override fun showPopupWithAction(text: String, onClick: () -> Unit) {
        binding.bottomActionView.setAction(text, onClick)
    }

    override fun setKeepScreenOn(show: Boolean) {
        keepScreenOn(window, show)
    }

    /**
     * Reads bookModel from the intent, which throws if the extra is absent. It passes the
     * free-sample flag and product id to the presenter rather than navigating itself.
     */
    override fun navigateBack() {
        val productId = bookModel.productId
        val isFreeSample = bookModel.isFreeSample()

        presenter.onProductBannerButtonClicked(isFreeSample, productId)
    }

    /**
     * This guard keeps show from running again while the action view is already visible.
     */
    override fun onAcceptClicked() {
        if (binding.bottomActionView.isShowing()) {
            return
        }

        binding.bottomActionView.show()
    }

    override fun onCancel() {
        finish()
    }

    override fun onPopupDismissed() {
        presenter.trackProductClicked(bookModel.productId)
    }

    override fun onClose() {
        presenter.closeView()
    }

    override fun onRetry() {
        startActivity(GooglePlayBillingSubscriptionsActivity.createIntent(this))
    }

    override fun onFullscreenChanged(isFullscreen: Boolean) {}

    /**
     * true stops the presenter's screen timer; false closes the view through the presenter.
     */
    override fun setPresenterActive(active: Boolean) {
        if (active) {
            presenter.stopScreenTimer()
        } else {
            presenter.closeView()
        }
    }

    /**
     * Stops the screen timer and hands the text-selection ActionMode to the interactor. The
     * interactor also gets the presenter's free-sample flag, so it can shape the menu for samples.
     */
    override fun onActionModeStarted(mode: ActionMode) {
        presenter.stopScreenTimer()
        selectableMenuInteractor.setSelectableMenu(mode, presenter.isFreeSample(), supportFragmentManager)
        super.onActionModeStarted(mode)
    }

    /**
     * Clears the interactor's reference before the framework finishes the mode.
     */
    override fun onActionModeFinished(mode: ActionMode?) {
        selectableMenuInteractor.clearActionMode()
        super.onActionModeFinished(mode)
    }

    /**
     * The fragment under currentFragmentTag decides when it implements OnBackPressed, and a true
     * result lets default handling run. With no such fragment, or one that does not implement the
     * interface, default handling always runs.
     */
    override fun onBackPressed() {
        val backPressHandler = supportFragmentManager.findFragmentByTag(currentFragmentTag) as? OnBackPressed

        if (backPressHandler == null || backPressHandler.onBackPressed()) {
            super.onBackPressed()
        }
    }

    /**
     * The presenter is released while the scope that provided it is still open. The navigation bar
     * color is reset to the kids-mode or the normal color before the scope is closed.
     */
    override fun onDestroy() {
        presenter.release()
        window.navigationBarColor =
            ContextCompat.getColor(this, if (isKidsModeEnabled()) R.color.c else R.color.b)
        closeScope()
        super.onDestroy()
    }

    /**
     * Lets other code end text selection through the interactor.
     */
    fun dismissSelectableMenu() {
        selectableMenuInteractor.finishActionMode()
    }

    /**
     * The presenter sees the key first, and only a false result falls through to default handling.
     * A null event passes a null action.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean =
        presenter.onKeyDown(keyCode, event?.action) || super.onKeyDown(keyCode, event)

    /**
     * Any touch or key interaction stops the screen timer.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        presenter.stopScreenTimer()
    }

    /**
     * Read from the extras on each access; an absent extra or one of another type gives null.
     */
    val quoteModel: UsersQuoteModel?
        get() = intent?.extras?.get(QUOTE_MODEL_EXTRA) as? UsersQuoteModel

    /**
     * The book is mandatory. When the extra is missing or has another type, an
     * IllegalArgumentException is thrown whose message is the extra key.
     */
    private val bookModel: BookModel
        get() = intent?.extras?.get(BOOK_MODEL_EXTRA)?.let { it as? BookModel }
            ?: throw IllegalArgumentException(BOOK_MODEL_EXTRA)

    private val pdfBookmark: PdfReaderBookmark?
        get() = intent?.extras?.get(PDF_BOOKMARK_MODEL_EXTRA) as? PdfReaderBookmark

    val bookmarkModel: BookmarkModel?
        get() = intent?.extras?.get(BOOKMARK_MODEL_EXTRA) as? BookmarkModel

    /**
     * Falls back to NOT_AVAILABLE with false. For example, createBookIntent for a free sample with
     * a null availability stores null, and this getter then returns the fallback.
     */
    override val subscriptionAvailability: ProductSubscriptionAvailability
        get() = intent?.extras?.get(PRODUCT_SUBSCRIPTION_AVAILABILITY_EXTRA) as?
                ProductSubscriptionAvailability ?: ProductSubscriptionAvailability(
            SubscriptionAvailability.NOT_AVAILABLE, false
        )

    fun isDarkModeActive() = darkModeActive

    /**
     * Uses the two-argument replaceFragment, so chapters get a back stack entry and back returns
     * to the reader.
     */
    fun showChapters() {
        replaceFragment(EbookChaptersFragment.newInstance(), "EbookChaptersFragment")
    }

    /**
     * Search opens like chapters, added over the reader with a back stack entry.
     */
    fun showSearch() {
        replaceFragment(EbookSearchFragment.create(), "EbookSearchFragment")
    }

    /**
     * Loading is delegated entirely to the presenter.
     */
    fun openEbook(ebook: Ebook) {
        presenter.loadEbook(ebook)
    }

    /**
     * Adds fragment over the content of R.id.o5 (the reader stays attached beneath it) under the
     * "EbookReaderFragment" back stack entry, and sets the tag without checking the transaction,
     * unlike showFragment.
     */
    private fun replaceFragment(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction()
            .addToBackStack("EbookReaderFragment")
            .add(R.id.o5, fragment, tag)
            .commit()
        currentFragmentTag = tag
    }

    /**
     * Exposes the device-limit launcher so other code can start that flow and have its result
     * reach the presenter.
     */
    fun getDeviceLimitLauncher() = deviceLimitLauncher

    companion object {
        /**
         * The overloads are chosen by the type of the third argument. newIntent is the same as
         * this overload, and newIntentWithBookmark is the same as createIntentForBookmark.
         */
        fun createIntent(context: Context, bookModel: BookModel, availability: ProductSubscriptionAvailability?) =
            createBookIntent(context, bookModel, availability)
        fun createIntent(context: Context, bookModel: BookModel, quoteModel: UsersQuoteModel) =
            createQuoteIntent(context, bookModel, quoteModel)
        fun createIntent(context: Context, bookModel: BookModel, bookmarkModel: BookmarkModel) =
            createBookmarkIntent(context, bookModel, bookmarkModel)
        fun newIntent(context: Context, model: BookModel, availability: ProductSubscriptionAvailability? = null) =
            createBookIntent(context, model, availability)
        fun newIntentWithBookmark(context: Context, bookModel: BookModel, pdfBookmark: PdfReaderBookmark) =
            createPdfBookmarkIntent(context, bookModel, pdfBookmark)
        fun createIntentForBookmark(context: Context, bookModel: BookModel, pdfBookmark: PdfReaderBookmark) =
            createPdfBookmarkIntent(context, bookModel, pdfBookmark)

        private const val BOOK_MODEL_EXTRA = "BOOK_MODEL_EXTRA"
        private const val PDF_BOOKMARK_MODEL_EXTRA = "PDF_BOOKMARK_MODEL_EXTRA"
        private const val BOOKMARK_MODEL_EXTRA = "BOOKMARK_MODEL_EXTRA"
        private const val PRODUCT_SUBSCRIPTION_AVAILABILITY_EXTRA = "PRODUCT_SUBSCRIPTION_AVAILABILITY_EXTRA"
        private const val QUOTE_MODEL_EXTRA = "QUOTE_MODEL_EXTRA"
        private const val IS_SAMPLE_EXTRA = "IS_SAMPLE_EXTRA"

        /**
         * The caller's availability is kept only for free samples. For a full book that is passed
         * any availability, the intent stores NOT_AVAILABLE with false instead.
         */
        fun createBookIntent(
            context: Context,
            bookModel: BookModel,
            subscriptionAvailability: ProductSubscriptionAvailability? = null
        ): Intent {
            return Intent(context, EbookActivity::class.java).apply {
                putExtra(BOOK_MODEL_EXTRA, bookModel)
                val availability = if (bookModel.isFreeSample()) {
                    subscriptionAvailability
                } else {
                    ProductSubscriptionAvailability(
                        SubscriptionAvailability.NOT_AVAILABLE, false
                    )
                }
                putExtra(PRODUCT_SUBSCRIPTION_AVAILABILITY_EXTRA, availability)
                putExtra(IS_SAMPLE_EXTRA, bookModel.isFreeSample())
            }
        }

        /**
         * FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing instance in the task
         * instead of stacking a new reader. Availability is always NOT_AVAILABLE with false.
         */
        fun createBookmarkIntent(context: Context, bookModel: BookModel, bookmarkModel: BookmarkModel): Intent {
            return Intent(context, EbookActivity::class.java).apply {
                putExtra(BOOK_MODEL_EXTRA, bookModel)
                putExtra(
                    PRODUCT_SUBSCRIPTION_AVAILABILITY_EXTRA,
                    ProductSubscriptionAvailability(
                        SubscriptionAvailability.NOT_AVAILABLE, false
                    )
                )
                putExtra(BOOKMARK_MODEL_EXTRA, bookmarkModel)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        }

        /**
         * Built like the bookmark intent, with the quote in place of the bookmark.
         */
        fun createQuoteIntent(context: Context, bookModel: BookModel, quoteModel: UsersQuoteModel): Intent {
            return Intent(context, EbookActivity::class.java).apply {
                putExtra(BOOK_MODEL_EXTRA, bookModel)
                putExtra(
                    PRODUCT_SUBSCRIPTION_AVAILABILITY_EXTRA,
                    ProductSubscriptionAvailability(
                        SubscriptionAvailability.NOT_AVAILABLE, false
                    )
                )
                putExtra(QUOTE_MODEL_EXTRA, quoteModel)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        }

        /**
         * Unlike the bookmark and quote intents, this one sets no CLEAR_TOP flag. It does record
         * the sample flag, and availability is always NOT_AVAILABLE with false.
         */
        fun createPdfBookmarkIntent(context: Context, bookModel: BookModel, pdfBookmark: PdfReaderBookmark): Intent {
            return Intent(context, EbookActivity::class.java).apply {
                putExtra(BOOK_MODEL_EXTRA, bookModel)
                putExtra(PDF_BOOKMARK_MODEL_EXTRA, pdfBookmark)
                val availability = ProductSubscriptionAvailability(
                    SubscriptionAvailability.NOT_AVAILABLE, false
                )
                putExtra(PRODUCT_SUBSCRIPTION_AVAILABILITY_EXTRA, availability)
                putExtra(IS_SAMPLE_EXTRA, bookModel.isFreeSample())
            }
        }
    }

}
