/*
 * View model of the screen shown after a book is finished. RequestInitialData loads the product
 * details and keeps them in product. Sending a rating, copying a link and opening the similar
 * items header all read that field, so they do nothing before the load ends. Every intent becomes
 * either a new state built from the current one or a one-off effect for the view. Image sharing
 * goes through BitmapSavingUseCase, which saves the view's bitmap and passes its result on in a
 * share effect.
 */
package com.velvaren.empikapp.ui.bookfinished

import com.velvaren.empikapp.extension.logError
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.product.ProductModel
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.bookfinished.data.BookFinishedIntent
import com.velvaren.empikapp.ui.bookfinished.data.BookFinishedViewEffect
import com.velvaren.empikapp.ui.bookfinished.data.BookFinishedViewState
import com.velvaren.empikapp.ui.bookfinished.usecase.BookFinishedViewUseCase
import com.velvaren.empikapp.ui.common.usecase.BranchLinkGenerationUseCase
import com.velvaren.empikapp.ui.destination.DestinationNavigator
import com.velvaren.empikapp.ui.product.usecase.GetProductDetailsUseCase
import com.velvaren.empikapp.ui.product.usecase.RateProductUseCase
import com.velvaren.empikapp.usecase.BitmapSavingUseCase
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.norlenex.analytics.AnalyticsHelper
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The screen after a finished book: rate and review it, share it, and see similar books.
 */
class BookFinishedViewModel(
    transformer: IRxAndroidTransformer,
    disposable: CompositeDisposable,
    private val getProductDetailsUseCase: GetProductDetailsUseCase,
    private val appStatusProvider: IAppStatusProvider,
    private val destinationNavigator: DestinationNavigator,
    private val rateProductUseCase: RateProductUseCase,
    private val analyticsHelper: AnalyticsHelper,
    private val resourceProvider: ResourceProvider,
    private val bitmapSavingUseCase: BitmapSavingUseCase,
    private val viewUseCase: BookFinishedViewUseCase,
    private val branchLinkGenerationUseCase: BranchLinkGenerationUseCase
) : BaseViewModel<BookFinishedViewState, BookFinishedViewEffect, BookFinishedIntent>(transformer, disposable) {

    /**
     * Null until loadProduct succeeds. While it is null, sendReview, CopyLinkClicked and the
     * header click return without effect.
     */
    private var product: ProductModel? = null
    private var reviewText: String = ""

    /**
     * Starts as loading, so the screen shows progress before RequestInitialData arrives.
     */
    override fun createInitialState() = BookFinishedViewState(isLoading = true)

    override fun reduce(currentState: BookFinishedViewState, intent: BookFinishedIntent) {
        when (intent) {
            is BookFinishedIntent.RequestInitialData -> loadProduct(intent.productId)
            BookFinishedIntent.BackIconClicked -> postEffectValue(BookFinishedViewEffect.CloseScreen)
            // The blur effect is posted only once the view reports that the image has loaded.
            BookFinishedIntent.OnImageLoaded -> postEffectValue(BookFinishedViewEffect.SetBlur)
            // Choosing a rating opens the review box and enables the send button. A successful
            // send turns the button off again.
            BookFinishedIntent.RatingSelected -> postState(currentState.copy(reviewExpanded = true, addReviewButtonEnabled = true))
            is BookFinishedIntent.OnReviewTextChanged -> reviewText = intent.text
            is BookFinishedIntent.AddReviewButtonClicked -> sendReview(intent.rating, intent.text)
            BookFinishedIntent.ShareButtonClicked -> postEffectValue(BookFinishedViewEffect.PrepareShareView)
            BookFinishedIntent.AddToStoryButtonClicked -> postEffectValue(BookFinishedViewEffect.PrepareShareViewForStory)
            is BookFinishedIntent.OnBitmapCreated -> rxSubscribeMaybe(bitmapSavingUseCase.saveAsJpeg(intent.bitmap, SHARE_IMAGE_NAME), {
                postEffectValue(BookFinishedViewEffect.ShareScreenshot(it))
            })
            is BookFinishedIntent.OnBitmapCreatedForStory -> rxSubscribeMaybe(bitmapSavingUseCase.saveAsPng(intent.bitmap, SHARE_IMAGE_NAME), {
                postEffectValue(BookFinishedViewEffect.ShareScreenshotToStory(it))
            })
            // Without a loaded product the tap does nothing. Otherwise a link is generated for the
            // book and its result is posted for copying.
            BookFinishedIntent.CopyLinkClicked -> product?.let { product ->
                rxSubscribeObservable(branchLinkGenerationUseCase.generateLink(product.toBookModel()), {
                    postEffectValue(BookFinishedViewEffect.CopyToClipboard(it))
                })
            }
            is BookFinishedIntent.OnSimilarItemClicked ->
                postEffectValue(BookFinishedViewEffect.OpenProductDetails(intent.item.productId, intent.imageView))
            // Does nothing when the product has no rotator destination.
            BookFinishedIntent.OnSimilarItemsHeaderClicked -> product?.rotatorDynamicDestination?.let {
                postEffectValue(BookFinishedViewEffect.NavigateToDestination(it))
            }
        }
    }

    private fun loadProduct(productId: String?) {
        // A missing id closes the screen instead of loading.
        productId ?: return postEffectValue(BookFinishedViewEffect.CloseScreen)
        // Clears the placeholder, so a retry after an error shows loading again.
        postState(currentState.copy(isLoading = true, showPlaceholder = false))
        rxSubscribeMaybe(getProductDetailsUseCase.getProductDetails(productId), { product ->
            this.product = product
            postState(currentState.copy(isLoading = false))
            postEffectValue(
                BookFinishedViewEffect.SetupInitialViews(
                    url = product.cover,
                    productId = product.productId,
                    isPodcast = product.isPodcastTrue(),
                    format = product.firstFormat,
                    title = product.title,
                    author = product.authorsString,
                    similarItems = product.similarItems
                )
            )
        }, { error ->
            logError(error)
            // On failure the placeholder replaces the content. product keeps its earlier value,
            // which is null on a first load.
            postState(currentState.copy(isLoading = false, showPlaceholder = true))
        })
    }

    private fun sendReview(rating: Float, text: String) {
        // Ignored until the product is loaded.
        val productId = product?.productId ?: return
        postState(currentState.copy(isLoading = true))
        // The rating is truncated to a whole number: 4.5 stars is sent as 4.
        rxSubscribeMaybe(rateProductUseCase.rateProduct(productId, rating.toInt(), text), {
            // After success the button stays off until a new rating is selected.
            postState(currentState.copy(isLoading = false, reviewSent = true, addReviewButtonEnabled = false))
        }, { error ->
            logError(error)
            // On error the button stays enabled, so the user can try again.
            postState(currentState.copy(isLoading = false))
        })
    }

    /**
     * Only these fields are copied, and the rest of BookModel keeps its defaults. The result is
     * used only to generate the share link.
     */
    private fun ProductModel.toBookModel() = BookModel(
        productId = productId,
        cover = cover,
        title = title,
        formats = formats,
        authors = authors
    )

    private companion object {
        const val SHARE_IMAGE_NAME = "book_finished_share"
    }
}
