/*
 * Drives the screen that confirms a subscription cancellation. Once setupCancelSubscriptionData
 * receives the data, it shows the subscription name and loads recently read books, and it falls
 * back to fetching cancel products when that list is empty. Confirming calls the cancel use case
 * and logs the cancellation. On success it hides progress and shows the cancelled state, and for
 * tier subscriptions it first disables the mini player. Opening a recent book goes through the
 * download-settings check before the view opens it by format. The cancel-products methods pair
 * view updates with module analytics.
 */
package com.velvaren.empikapp.ui.account.cancelsubscription.confirmation

import android.widget.ImageView

import com.velvaren.empikapp.R
import com.velvaren.empikapp.analytics.toBookAnalytics
import com.velvaren.empikapp.analytics.toModulesScreenAnalytics
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.common.SingleModuleModel
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.mvp.errorHandlers.DefaultInternetErrorHandler
import com.velvaren.empikapp.mvp.errorHandlers.ServerErrorData
import com.velvaren.empikapp.mvp.errorHandlers.SingleActionErrorHandler
import com.velvaren.empikapp.player.service.PlayerRemoteControlsNotifier
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.cancelsubscription.CancelSubscriptionData
import com.velvaren.empikapp.ui.account.cancelsubscription.confirmation.usecase.CancelSubscriptionUseCase
import com.velvaren.empikapp.ui.account.cancelsubscription.staywithus.usecase.GetCancelProductsUseCase
import com.velvaren.empikapp.ui.destination.DestinationNavigator
import com.velvaren.empikapp.ui.home.modularscreen.adapter.ModulesCompatibleScreen
import com.velvaren.empikapp.ui.library.usecase.CheckDownloadSettingsUseCase
import com.velvaren.empikapp.ui.product.usecase.RecentlyReadBooksUseCase
import com.velvaren.empikapp.view.miniplayer.usecase.MiniPlayerEnabledUseCase
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.norlenex.analytics.IModulesAnalytics

import io.reactivex.rxjava3.disposables.CompositeDisposable

import timber.log.Timber

class CancelSubscriptionConfirmationPresenter(
    rxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val cancelSubscriptionUseCase: CancelSubscriptionUseCase,
    private val analyticsHelper: AnalyticsHelper,
    private val modulesAnalytics: IModulesAnalytics,
    private val recentlyReadBooksUseCase: RecentlyReadBooksUseCase,
    private val destinationNavigator: DestinationNavigator,
    private val userSession: UserSession,
    private val checkDownloadSettingsUseCase: CheckDownloadSettingsUseCase,
    private val miniPlayerEnabledUseCase: MiniPlayerEnabledUseCase,
    private val playerRemoteControlsNotifier: PlayerRemoteControlsNotifier,
    private val getCancelProductsUseCase: GetCancelProductsUseCase,
) : Presenter<CancelSubscriptionConfirmationPresenterView>(rxAndroidTransformer, compositeDisposable) {

    /**
     * Must be set through setupCancelSubscriptionData before onConfirmCancellationClicked runs,
     * otherwise reading it throws UninitializedPropertyAccessException.
     */
    lateinit var cancelSubscriptionData: CancelSubscriptionData
    /**
     * Holds the last successful result of loadRecentlyReadBooks and stays null until one arrives
     * or when the load fails.
     */
    var recentBooks: List<BookModel>? = null
    /**
     * Only read by openDestination, and while it is null that method navigates nowhere.
     */
    private var module: SingleModuleModel? = null

    fun setupCancelSubscriptionData(cancelSubscriptionData: CancelSubscriptionData) {
        this.cancelSubscriptionData = cancelSubscriptionData
        // The load is asynchronous, so the subscription name on the next line is shown without
        // waiting for the books.
        loadRecentlyReadBooks()
        view?.showSubscriptionData(cancelSubscriptionData.subscriptionName)
    }

    fun openRecentBook(bookModel: BookModel, position: Int) {
        // Registered through addDisposable so the presenter keeps track of the settings check.
        addDisposable(
            checkDownloadSettingsUseCase.checkDownloadSettings({
                // This branching runs only inside the callback given to checkDownloadSettings,
                // which also receives the view.
                when (bookModel.firstFormat) {
                    MediaFormat.AUDIOBOOK -> {
                        // Analytics are logged only for the two openable formats, and always
                        // before the view opens the book.
                        logBookOpenEvent(bookModel, position)
                        view?.openAudiobook(bookModel)
                    }
                    MediaFormat.EBOOK -> {
                        logBookOpenEvent(bookModel, position)
                        view?.openEbook(bookModel)
                    }
                    // UNKNOWN only writes a debug log and other formats do nothing, so neither
                    // sends an analytics event.
                    MediaFormat.UNKNOWN -> Timber.d("Unknown media format")
                    else -> {}
                }
            }, view)
        )
    }

    fun onStayClicked() = view?.showConfirmation()

    fun onConfirmCancellationClicked() {
        view?.showProgressBar()
        // The id is sent as a string together with the tier flag, and the same flag later picks
        // the success path in onCancelSubscriptionResult.
        subscribeSingle(
            cancelSubscriptionUseCase.cancelSubscription(
                cancelSubscriptionData.subscriptionId.toString(),
                cancelSubscriptionData.isTier
            ),
            { onCancelSubscriptionResult(cancelSubscriptionData.isTier) },
            createInternetErrorHandler()
        )
        // Logged right after subscribing and before any result, so the event is recorded even if
        // the request later fails.
        analyticsHelper.logSubscriptionCancelled(cancelSubscriptionData.subscriptionType)
    }

    fun showCancelDialog() = view?.showCancelButton()

    fun showNoCancelProducts() = view?.showNoRecentBooks()

    // For tier subscriptions the mini player is disabled and playback controls are stopped first
    private fun onCancelSubscriptionResult(isTier: Boolean) {
        if (isTier) {
            subscribeCompletable(
                miniPlayerEnabledUseCase.setMiniPlayerEnabled(false),
                {
                    // Stop is requested only after the mini player has been disabled successfully.
                    playerRemoteControlsNotifier.requestStop()
                    view?.apply {
                        hideProgressBar()
                        showSubscriptionCancelled()
                    }
                },
                createInternetErrorHandler()
            )
        } else {
            view?.apply {
                hideProgressBar()
                showSubscriptionCancelled()
            }
        }
    }

    private fun loadRecentlyReadBooks() {
        // Every path of this load hides the progress bar again, on success and on error.
        view?.showProgressBar()
        subscribeSingle(
            recentlyReadBooksUseCase.getRecentlyReadBooks(),
            {
                recentBooks = it
                view?.hideProgressBar()
                // For example, an empty list calls downloadCancelProducts, which shows the
                // progress bar again for its own request.
                if (it.isNotEmpty()) {
                    view?.showRecentBooks(it)
                } else {
                    downloadCancelProducts()
                }
            },
            SingleActionErrorHandler {
                // On error recentBooks keeps its old value and cancel products are not fetched.
                view?.hideProgressBar()
            }
        )
    }

    private fun logBookOpenEvent(book: BookModel, itemPositionInList: Int) {
        // The list position is zero-based, so the first item is logged as position 1.
        analyticsHelper.logRecentBookOpened(book.productId, itemPositionInList + 1)
        analyticsHelper.logBookOpened(
            R.string.analytics_source_cancel_subscription,
            book.toBookAnalytics(),
            userSession.hasAnySubscription()
        )
    }

    private fun createInternetErrorHandler(): DefaultInternetErrorHandler {
        // The view is captured once for the base handler, while onServerError reads the current
        // view when it fires.
        val presenterView = view
        return object : DefaultInternetErrorHandler(presenterView) {
            override fun onServerError(serverErrorData: ServerErrorData) {
                view?.apply {
                    hideProgressBar()
                    showServerError()
                }
            }
        }
    }

    private fun downloadCancelProducts() {
        view?.showProgressBar()
        subscribeSingle(
            getCancelProductsUseCase.execute(),
            {
                view?.hideProgressBar()
                // When books is null the progress bar is hidden but nothing else is shown.
                it.books?.let { books ->
                    view?.showCancelProducts(books)
                }
            },
            SingleActionErrorHandler {
                view?.hideProgressBar()
            }
        )
    }

    /**
     * Navigates only with an attached view and a module destination the navigator can resolve,
     * otherwise it returns null.
     */
    private fun openDestination() =
        view?.let { view ->
            module?.destination?.let { destination ->
                if (destinationNavigator.canResolve(destination)) {
                    destinationNavigator.startDestinationWithStarter(view, destination)
                }
            }
        }

    /**
     * Calls openDestination first and then logs the section-viewed event for the cancel products
     * screen.
     */
    fun trackCancelProductsImpression(title: String) = openDestination().also {
        modulesAnalytics.logSectionViewed(ModulesCompatibleScreen.CANCEL_PRODUCTS.toModulesScreenAnalytics(), title)
    }

    /**
     * The cover loads only while a view is attached, but the filter-applied event is logged either
     * way with the book id and the possibly null title.
     */
    fun showCancelProductCover(bookFront: BookModel, imageView: ImageView, title: String?) = view?.run {
        loadBookCover(bookFront.productId, imageView)
    }.also {
        modulesAnalytics.logFilterApplied(
            ModulesCompatibleScreen.CANCEL_PRODUCTS.toModulesScreenAnalytics(), title, bookFront.productId, null
        )
    }

    /**
     * Makes the same openDestination call as the impression tracker, followed by a tab-selected
     * event.
     */
    fun trackCancelProductsClick(title: String) = openDestination().also {
        modulesAnalytics.logTabSelected(ModulesCompatibleScreen.CANCEL_PRODUCTS.toModulesScreenAnalytics(), title)
    }
}
