/*
 * Loads one product by id, fills the view with its fields and hands the product to
 * ProductDetailsButtonsInteractor to build the buttons, together with the user's subscriptions
 * when signed in. onScreenStart must come first: it stores the id and source that the load and the
 * handlers read, and it starts the first load. A signal from RemoteCloseProductDetailsUseCase
 * repeats that load. Every click handler returns early until a load has succeeded and set product.
 * Actions that need an account open the view's dialog and reload when it calls back; the rest give
 * the view the product, mostly as a book model, so it can open the next screen.
 */
package com.velvaren.empikapp.ui.product

import com.velvaren.empikapp.downloadmanager.data.IOfflineProductsStoreManager
import com.velvaren.empikapp.downloadmanager.notifier.DownloadManagerNotifier
import com.velvaren.empikapp.enums.SubscriptionAvailability
import com.velvaren.empikapp.extension.toBookModel
import com.velvaren.empikapp.extension.toFreeSampleModel
import com.velvaren.empikapp.feedback.IFeedbackDataProvider
import com.velvaren.empikapp.googleplaybilling.util.IGooglePlayBillingAvailableStoreManager
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.model.product.ProductModel
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.player.usecase.RestartAudiobookUseCase
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.main.usecase.GetAllAccountDataUseCase
import com.velvaren.empikapp.data.datasource.SubscriptionMapper
import com.velvaren.empikapp.ui.account.main.usecase.GetUserSubscriptionsUseCase
import com.velvaren.empikapp.ui.account.subscriptions.usecase.SubscriptionsManagementUseCase
import com.velvaren.empikapp.ui.audiobook.playqueue.PlayQueueUseCase
import com.velvaren.empikapp.ui.common.usecase.ProductInfoUseCase
import com.velvaren.empikapp.ui.common.usecase.rateproduct.RateProductPopupUseCase
import com.velvaren.empikapp.ui.common.usecase.share.ShareProductUseCase
import com.velvaren.empikapp.ui.common.usecase.share.ShareScreen
import com.velvaren.empikapp.ui.destination.DestinationNavigator
import com.velvaren.empikapp.ui.library.IOfflineProductsManager
import com.velvaren.empikapp.ui.library.usecase.CheckDownloadSettingsUseCase
import com.velvaren.empikapp.ui.library.usecase.GetUserLibraryUseCase
import com.velvaren.empikapp.ui.library.usecase.LibraryRefreshUseCase
import com.velvaren.empikapp.ui.library.usecase.RemoveBookUseCase
import com.velvaren.empikapp.ui.login.LoginState
import com.velvaren.empikapp.ui.product.buttons.ProductDetailsButtonsInteractor
import com.velvaren.empikapp.ui.product.data.KindleRecommendationShouldShowStoreManager
import com.velvaren.empikapp.ui.product.reviews.model.ProductReviewsData
import com.velvaren.empikapp.ui.product.usecase.AudioBookChapterDownloadUseCase
import com.velvaren.empikapp.ui.product.usecase.BlockedReviewUseCase
import com.velvaren.empikapp.ui.product.usecase.DownloadProductUseCase
import com.velvaren.empikapp.ui.product.usecase.FeedbackUseCase
import com.velvaren.empikapp.ui.product.usecase.GetProductDetailsUseCase
import com.velvaren.empikapp.ui.product.usecase.GetReviewsUseCase
import com.velvaren.empikapp.ui.product.usecase.ProductActivationInteractor
import com.velvaren.empikapp.ui.product.usecase.RemoteCloseProductDetailsUseCase
import com.velvaren.empikapp.ui.product.usecase.RestoreBookUseCase
import com.velvaren.empikapp.ui.product.usecase.SubscriptionGetProductUseCase
import com.velvaren.empikapp.ui.reportproduct.model.ReportErrorProductModel
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.empikapp.util.TabletRecognizer
import com.velvaren.empikapp.util.VelvarenLinks
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.empikapp.view.miniplayer.usecase.MiniPlayerEnabledUseCase
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.remoteconfig.IRemoteConfigProvider
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Drives the product details screen: loads the product, shows its data and the buttons its state
 * calls for (through [ProductDetailsButtonsInteractor]), and turns the user's taps into the next
 * screen. Actions that need an account ask the view to offer login first.
 */
internal class ProductDetailsPresenter(
    rxAndroidTransformer: IRxAndroidTransformer,
    disposables: CompositeDisposable,
    private val getProductDetailsUseCase: GetProductDetailsUseCase,
    private val popupUseCase: RateProductPopupUseCase,
    private val getReviewsUseCase: GetReviewsUseCase,
    private val downloadProductUseCase: DownloadProductUseCase,
    private val subscriptionsManagementUseCase: SubscriptionsManagementUseCase,
    private val subscriptionGetProductUseCase: SubscriptionGetProductUseCase,
    private val offlineProductsManager: IOfflineProductsManager,
    private val checkDownloadSettingsUseCase: CheckDownloadSettingsUseCase,
    private val remoteConfigProvider: IRemoteConfigProvider,
    private val analyticsHelper: AnalyticsHelper,
    private val tabletRecognizer: TabletRecognizer,
    private val remoteCloseProductDetailsUseCase: RemoteCloseProductDetailsUseCase,
    private val destinationNavigator: DestinationNavigator,
    private val feedbackUseCase: FeedbackUseCase,
    private val downloadManagerNotifier: DownloadManagerNotifier,
    private val shareProductUseCase: ShareProductUseCase,
    private val resourceProvider: ResourceProvider,
    private val productActivationInteractor: ProductActivationInteractor,
    private val productDetailsButtonsInteractor: ProductDetailsButtonsInteractor,
    private val offlineProductsStoreManager: IOfflineProductsStoreManager,
    private val removeBookUseCase: RemoveBookUseCase,
    private val productInfoUseCase: ProductInfoUseCase,
    private val libraryRefreshUseCase: LibraryRefreshUseCase,
    private val audioBookChapterDownloadUseCase: AudioBookChapterDownloadUseCase,
    private val feedbackDataProvider: IFeedbackDataProvider,
    private val getUserSubscriptionsUseCase: GetUserSubscriptionsUseCase,
    private val getAllAccountDataUseCase: GetAllAccountDataUseCase,
    private val userSession: UserSession,
    private val playQueueUseCase: PlayQueueUseCase,
    private val blockedReviewUseCase: BlockedReviewUseCase,
    private val listenReturnLink: VelvarenLinks,
    private val kindleRecommendationShouldShowStoreManager: KindleRecommendationShouldShowStoreManager,
    private val getUserLibraryUseCase: GetUserLibraryUseCase,
    private val appStatusProvider: IAppStatusProvider,
    private val miniPlayerEnabledUseCase: MiniPlayerEnabledUseCase,
    private val restartAudiobookUseCase: RestartAudiobookUseCase,
    private val googlePlayBillingAvailableStoreManager: IGooglePlayBillingAvailableStoreManager,
    private val restoreBookUseCase: RestoreBookUseCase,
) : Presenter<ProductDetailsPresenterView>(rxAndroidTransformer, disposables) {

    // Last product loaded. It is null until the first load succeeds, and the click handlers work
    // from it rather than reloading.
    var product: ProductModel? = null
        private set

    // Set by onScreenStart. The load request, the buttons interactor and the add-to-list event all
    // use this raw string id, which stays empty before that call.
    private var productId: String = ""
    // Screen the user came from, passed on to the reviews screen as fromScreen.
    private var source: String? = null
    // One-shot flag. showProduct clears it before opening the sample, so later reloads (after the
    // login dialog or a close signal) do not open the sample again.
    private var openSampleOnLoad = false

    // The buttons interactor gets the same view, after the base presenter has attached it.
    override fun attachView(view: ProductDetailsPresenterView) {
        super.attachView(view)
        productDetailsButtonsInteractor.attachView(view)
    }

    // The interactor lets go of the view before the base presenter tears down.
    override fun onDestroy() {
        productDetailsButtonsInteractor.detachView()
        super.onDestroy()
    }

    /**
     * [openSample] opens the free sample as soon as the product is loaded (sample deep links).
     */
    fun onScreenStart(productId: String, source: String?, openSample: Boolean) {
        this.productId = productId
        this.source = source
        openSampleOnLoad = openSample
        // A non-numeric id reaches the buttons interactor as 0.
        productDetailsButtonsInteractor.setProductId(productId.toLongOrNull() ?: 0L)
        // A finished purchase elsewhere reloads this screen, so the bought state shows.
        subscribe(remoteCloseProductDetailsUseCase.observeClose(), { loadProduct() })
        loadProduct()
    }

    fun loadProduct() {
        // Loading stays on until showProduct or the error branch turns it off.
        view?.setLoading(true)
        // switchIfEmpty turns an empty answer into an error. A missing product then takes the same
        // path as a failed request: loading off and the error shown.
        subscribe(
            getProductDetailsUseCase.getProductDetails(productId)
                .switchIfEmpty(Maybe.error(NoSuchElementException("No product $productId"))),
            ::showProduct,
            {
                view?.setLoading(false)
                view?.showError()
            }
        )
    }

    private fun showProduct(product: ProductModel) {
        // Stored before the view is touched, so the click handlers work even if no view is
        // attached when the result arrives.
        this.product = product
        analyticsHelper.logDisplayProduct(product)
        view?.run {
            setLoading(false)
            showTitle(product.title.orEmpty())
            // A blank authors string hides the author line instead of showing an empty one.
            if (product.authorsString.isBlank()) hideAuthor() else showAuthor(product.authorsString)
            showProductInfo(product, product.description.orEmpty())
            // Each row gets its text plus a flag that is true only for a non-null, non-blank
            // value; null fields are passed as empty strings.
            showPublicationInfo(PublicationInfo.LECTOR, product.lector.orEmpty(), !product.lector.isNullOrBlank())
            showPublicationInfo(PublicationInfo.PUBLISHING_HOUSE, product.publishingHouse.orEmpty(), !product.publishingHouse.isNullOrBlank())
            showPublicationInfo(PublicationInfo.PUBLICATION_DATE, product.publicationYear.orEmpty(), !product.publicationYear.isNullOrBlank())
            showPublicationInfo(PublicationInfo.LANGUAGE, product.language.orEmpty(), !product.language.isNullOrBlank())
            showPublicationInfo(PublicationInfo.PAGES_COUNT, product.pagesCount.orEmpty(), !product.pagesCount.isNullOrBlank())
            showPublicationInfo(PublicationInfo.DURATION, product.durationTime.orEmpty(), !product.durationTime.isNullOrBlank())
            showPublicationInfo(PublicationInfo.FILE_FORMAT, product.fileFormatsString, product.fileFormatsString.isNotBlank())
            // A null or 0 average hides the ratings block. Otherwise missing counts show as 0:
            // averageRating 4.5 with reviewsCount null gives "4.5" and "0".
            val rating = product.averageRating
            if (rating == null || rating == 0f) hideRatings() else showRatingDetails(
                rating.toString(), (product.reviewsCount ?: 0).toString(), (product.userRating ?: 0).toString(), product.userReview.orEmpty()
            )
        }
        // Buttons are bound after the view has its data. When signed in, this waits for the
        // subscriptions request.
        bindButtons(product)
        // The flag is cleared before the call, so the sample opens once per onScreenStart.
        if (openSampleOnLoad) {
            openSampleOnLoad = false
            onFreeSampleClicked()
        }
    }

    private fun bindButtons(product: ProductModel) {
        // Signed in, the user's subscriptions are mapped to the domain model and passed on. If
        // that request fails, the buttons are still bound, with an empty list.
        if (LoginState.isLoggedIn()) {
            subscribe(
                getUserSubscriptionsUseCase.getUserSubscriptions(),
                { productDetailsButtonsInteractor.bindButtons(product, it.map(SubscriptionMapper()::entityToDomain), false) },
                { productDetailsButtonsInteractor.bindButtons(product, emptyList(), false) }
            )
        } else {
            // Signed out, there are no subscriptions to ask for.
            productDetailsButtonsInteractor.bindButtons(product, emptyList(), false)
        }
    }

    /**
     * Read or listen: an owned title, one in the user's subscription or a free one opens (and so
     * comes into the library); any other leads to the subscriptions it is in. A signed-out user is
     * offered login first.
     */
    fun onPlayClicked() {
        val product = product ?: return
        if (!LoginState.isLoggedIn()) {
            // The dialog's callback reloads the product, so the screen and its buttons reflect the
            // account state afterwards.
            view?.showDialog { loadProduct() }
            return
        }
        // Only a title that is neither bought nor free, and whose rent availability is not
        // AVAILABLE, goes to the subscription offer. For example, bought false, free false and
        // rent unavailable lead to onSubscriptionsClicked.
        if (!product.isBoughtByUser && !product.isFree() &&
            product.productSubscriptionAvailability.availableRent() != SubscriptionAvailability.AVAILABLE
        ) {
            onSubscriptionsClicked()
            return
        }
        // The add-to-library event is logged only when lineId is null, before the book opens.
        if (product.lineId == null) analyticsHelper.trackAddToLibrary(product.productId)
        view?.showBook(product.toBookModel())
    }

    fun onFreeSampleClicked() {
        val product = product ?: return
        // Without a sample nothing happens. Unlike play and buy, this path asks for no login.
        if (!product.hasFreeSample()) return
        // The book model carries the free sample model, and the product's subscription
        // availability goes along with it.
        view?.showBookSubscription(
            product.toBookModel().apply { freeSampleModel = product.toFreeSampleModel() },
            product.productSubscriptionAvailability
        )
    }

    fun onBuyClicked() {
        val product = product ?: return
        if (!LoginState.isLoggedIn()) {
            view?.showDialog { loadProduct() }
            return
        }
        // The full product goes along with its book model.
        view?.showProductBook(product.toBookModel(), product)
    }

    /**
     * Offers the subscriptions the product is in.
     */
    fun onSubscriptionsClicked() {
        val product = product ?: return
        // Works signed in or out; play also routes here when the title cannot be opened directly.
        view?.showBookAvailability(product.toBookModel(), product.productSubscriptionAvailability)
    }

    fun onAddToListClicked() {
        // Only the presence of a loaded product is checked; the id logged is the one stored by
        // onScreenStart.
        if (product == null) return
        if (!LoginState.isLoggedIn()) {
            view?.showDialog { loadProduct() }
            return
        }
        analyticsHelper.trackAddToList(productId)
        view?.showBookshelfSet()
    }

    fun onShareClicked() {
        val product = product ?: return
        // Each item the share stream emits is started by the view as an activity.
        subscribe(shareProductUseCase.share(product.toBookModel(), ShareScreen.PRODUCT_DETAILS), { view?.startActivity(it) })
    }

    fun onReportClicked() {
        val product = product ?: return
        // The report carries the product's id, title, authors string and first format.
        view?.showReportDialog(ReportErrorProductModel(product.productId, product.title, product.authorsString, product.firstFormat))
    }

    /**
     * Opens the reviews; a rating picked on this screen is carried over so the user can write the
     * review for it.
     */
    fun onReviewsClicked(pickedRating: Float = 0f) {
        val product = product ?: return
        // A picked rating above 0 wins over the stored one. pickedRating 4 gives userRating 4.0;
        // pickedRating 0 with a stored 3 gives 3.0; with nothing stored it gives 0.
        val userRating = if (pickedRating > 0f) pickedRating else (product.userRating ?: 0).toFloat()
        // currentRating keeps the raw pick, so 0 there means nothing was picked on this screen.
        view?.showReviewsData(
            ProductReviewsData(
                productId = product.productId,
                productName = product.title.orEmpty(),
                productFormat = product.firstFormat,
                displayedReviewCount = product.reviewsCount ?: 0,
                fromScreen = source,
                currentRating = pickedRating,
                userRating = userRating,
                userReviewText = product.userReview,
            )
        )
    }
}
