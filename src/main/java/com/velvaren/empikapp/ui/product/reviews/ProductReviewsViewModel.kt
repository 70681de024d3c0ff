/*
 * Drives a product reviews screen in MVI style: each intent is reduced into a copied view state or
 * a one-shot view effect. Start loads the first page of reviews, LoadMore appends the next page,
 * and adding a review posts the rating and text and then reloads the first page. A review's
 * options menu is built from bottom-sheet options whose string ids come back in
 * OnReportReviewClicked and select mailing a report, blocking or unblocking. Every asynchronous
 * call shares one error handler, and each success callback copies the state that was passed to
 * reduce when the intent arrived, not the state current when the result lands.
 */
package com.velvaren.empikapp.ui.product.reviews

import com.velvaren.empikapp.R
import com.velvaren.empikapp.analytics.toAnalyticsFormat
import com.velvaren.empikapp.model.product.BlockedReviewModel
import com.velvaren.empikapp.model.product.RateModel
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.mvi.CommonEffect
import com.velvaren.empikapp.mvi.CommonEffectData
import com.velvaren.empikapp.mvi.errorHandlers.DefaultErrorHandler
import com.velvaren.empikapp.mvi.errorHandlers.Error
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.login.LoginState
import com.velvaren.empikapp.ui.product.reviews.model.Loading
import com.velvaren.empikapp.ui.product.reviews.model.ProductReviewsData
import com.velvaren.empikapp.ui.product.reviews.model.ProductReviewsIntent
import com.velvaren.empikapp.ui.product.reviews.model.ProductReviewsViewEffect
import com.velvaren.empikapp.ui.product.reviews.model.ProductReviewsViewState
import com.velvaren.empikapp.ui.product.usecase.BlockedReviewUseCase
import com.velvaren.empikapp.ui.product.usecase.GetReviewsUseCase
import com.velvaren.empikapp.ui.product.usecase.RateProductUseCase
import com.velvaren.empikapp.ui.product.usecase.UnblockType
import com.velvaren.empikapp.util.emptyText
import com.velvaren.empikapp.util.normalizeText
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.empikapp.view.common.bottomsheet.menu.BottomSheetMenuOption
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.norlenex.analytics.data.ProductModelAnalytics
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Reads the screen's starting values from productReviewsData and talks to the network through the
 * use cases, posting results via the BaseViewModel helpers.
 */
class ProductReviewsViewModel(
    rxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    productReviewsData: ProductReviewsData,
    private val getReviewsUseCase: GetReviewsUseCase,
    private val blockedReviewUseCase: BlockedReviewUseCase,
    private val resourceProvider: ResourceProvider,
    private val rateProductUseCase: RateProductUseCase,
    private val analyticsHelper: AnalyticsHelper,
) : BaseViewModel<ProductReviewsViewState, ProductReviewsViewEffect, ProductReviewsIntent>(
    rxAndroidTransformer,
    compositeDisposable
) {

    /**
     * Built once at construction from the screen data and returned unchanged by
     * createInitialState; reviews and loading keep the view state's own defaults.
     */
    private val initialState = ProductReviewsViewState(
        productId = productReviewsData.productId,
        productName = productReviewsData.productName,
        productFormat = productReviewsData.productFormat,
        displayedReviewCount = productReviewsData.displayedReviewCount,
        fromScreen = productReviewsData.fromScreen,
        currentRating = productReviewsData.currentRating,
        userRating = productReviewsData.userRating,
        userReviewText = productReviewsData.userReviewText,
    )

    /**
     * Clears the loading indicator before anything else, so a failed load or a failed review
     * submission never leaves a spinner showing, and then reports the failure as one common
     * effect.
     */
    private val errorHandler = DefaultErrorHandler { error ->
        postState(currentState.copy(loading = Loading.None))

        // Maps each error kind one-to-one onto the shared effect data; a LocalError carries its
        // throwable's message, which may be null.
        val data = when (error) {
            Error.NoInternetError -> CommonEffectData.NoInternetError
            Error.NoServerConnectionError -> CommonEffectData.NoServerConnectionError
            is Error.ServerError -> CommonEffectData.ServerError(error.message)
            is Error.LocalError -> CommonEffectData.LocalError(error.throwable.message)
            Error.GenericError -> CommonEffectData.GenericError
        }
        postEffect(
            CommonEffect(data = data)
        )
    }

    override fun createInitialState(): ProductReviewsViewState = initialState

    /**
     * Both OnAddReviewClicked and AddReview end in addReview. OnYourRatingChanged and
     * OnRatingInfoClicked touch no network and change only currentRating or post one effect.
     */
    override fun reduce(oldState: ProductReviewsViewState, intent: ProductReviewsIntent) {
        when (intent) {
            is ProductReviewsIntent.OnAddReviewClicked -> onAddReviewClicked(oldState, intent)
            is ProductReviewsIntent.AddReview -> addReview(oldState, intent.reviewRating, intent.reviewText)
            is ProductReviewsIntent.LoadMore -> onLoadMore(oldState)
            ProductReviewsIntent.OnBackIconClicked -> onBackClicked(oldState)
            is ProductReviewsIntent.OnReportReviewClicked -> onReportReviewClicked(oldState, intent)
            is ProductReviewsIntent.OnReviewOptionsClicked -> showReviewOptions(intent.reviewModel)
            ProductReviewsIntent.Start -> onStart(oldState)
            is ProductReviewsIntent.OnReviewTextChanged -> onReviewTextChanged(oldState, intent.newText)
            ProductReviewsIntent.OnRatingInfoClicked -> postEffectValue(ProductReviewsViewEffect.ShowRatingInfo)
            is ProductReviewsIntent.OnYourRatingChanged -> postState(oldState.copy(currentRating = intent.newRating))
        }
    }

    /**
     * The first option passes its id positionally; that literal must equal the
     * "REPORT_REVIEW_MAIL" branch in onReportReviewClicked, or choosing it does nothing.
     */
    private fun buildBlockOptions(): List<BottomSheetMenuOption> {
        return listOf<BottomSheetMenuOption>(
            BottomSheetMenuOption(
                iconResId = -1,
                title = resourceProvider.getString(R.string.report_review),
                shouldShowArrow = false,
                "REPORT_REVIEW_MAIL"
            ),
            BottomSheetMenuOption(
                iconResId = -1,
                title = resourceProvider.getString(R.string.block_review),
                shouldShowArrow = false,
                uniqueID = BLOCK_REVIEW_BOTTOM_OPTION
            )
        )
    }

    /**
     * Same menu as buildBlockOptions except that the second entry unblocks; showReviewOptions
     * chooses between the two menus by the review's blocked flag.
     */
    private fun buildUnblockOptions(): List<BottomSheetMenuOption> {
        return listOf<BottomSheetMenuOption>(
            BottomSheetMenuOption(
                iconResId = -1,
                title = resourceProvider.getString(R.string.report_review),
                shouldShowArrow = false,
                "REPORT_REVIEW_MAIL"
            ),
            BottomSheetMenuOption(
                iconResId = -1,
                title = resourceProvider.getString(R.string.unblock_review),
                shouldShowArrow = false,
                uniqueID = UNBLOCK_REVIEW_BOTTOM_OPTION
            )
        )
    }

    private fun addReview(state: ProductReviewsViewState, reviewRating: Float, reviewText: String?) {
        // A guest is sent to login before any validation, so the length check and the request run
        // only for a logged-in user.
        if (!LoginState.isLoggedIn()) {
            postEffectValue(ProductReviewsViewEffect.GoToLoginScreen)
            return
        }
        // Null or empty text passes too, so a rating without text is still sent, with an empty
        // string in place of null.
        if (reviewText.isValid()) {
            // The confirm button stays disabled until the whole chain succeeds; on error only
            // loading is cleared, by errorHandler.
            postState(state.copy(loading = Loading.AddingReview, isConfirmReviewButtonEnabled = false))
            // The rating is truncated, not rounded: 4.9f is sent as 4. The Maybe from flatMap
            // emits the reloaded first page, not the rating response, and if rateProduct completes
            // empty, the reload never runs.
            val maybe = rateProductUseCase.rateProduct(
                state.productId,
                reviewRating.toInt(),
                reviewText ?: emptyText()
            ).flatMap {
                // Reloading from offset 0 replaces the list, so the new review appears in its
                // server position and earlier appended pages are dropped.
                getReviewsUseCase.getReviews(productId = state.productId, offset = 0)
            }

            rxSubscribeMaybe(maybe, {
                analyticsHelper.trackAddReview(
                    ProductModelAnalytics(state.productId, format = state.productFormat.toAnalyticsFormat()),
                    reviewText,
                    reviewRating
                )
                // The stored rating goes through the same truncation, so 3.7f becomes 3 and then
                // 3.0f, matching what was sent.
                val userRating = reviewRating.toInt()
                val reviews = it.reviews
                // displayedReviewCount is bumped locally by one rather than taken from the
                // response. This state does not reset loading from AddingReview.
                postState(
                    state.copy(
                        userRating = userRating.toFloat(),
                        userReviewText = reviewText,
                        reviews = reviews,
                        displayedReviewCount = state.displayedReviewCount.plus(1),
                        isReviewSent = true,
                        isConfirmReviewButtonEnabled = true
                    )
                )
                postEffect(
                    CommonEffect(
                        CommonEffectData.Message(
                            resourceProvider.getString(R.string.review_added)
                        )
                    )
                )
            }, errorHandler)
        } else {
            // Reached only when the normalized text is longer than 5000 characters.
            postEffect(
                CommonEffect(
                    CommonEffectData.Message(
                        resourceProvider.getString(R.string.review_too_long)
                    )
                )
            )
        }
    }

    private fun onAddReviewClicked(
        state: ProductReviewsViewState,
        intent: ProductReviewsIntent.OnAddReviewClicked
    ) {
        addReview(state, intent.reviewRating, intent.reviewText)
    }

    private fun onBackClicked(state: ProductReviewsViewState) {
        postEffectValue(ProductReviewsViewEffect.GoToPreviousScreen(state.fromScreen))
    }

    /**
     * Uses the current list size as the offset: with 20 reviews loaded, the next request starts at
     * 20 and its results are appended after them.
     */
    private fun onLoadMore(state: ProductReviewsViewState) {
        val maybe = getReviewsUseCase.getReviews(
            productId = state.productId,
            offset = state.reviews.size
        )
        rxSubscribeMaybe(maybe, {
            postState(
                state.copy(reviews = state.reviews + it.reviews)
            )
        }, errorHandler)
    }

    private fun onReportReviewClicked(
        state: ProductReviewsViewState,
        intent: ProductReviewsIntent.OnReportReviewClicked
    ) {
        // The id is the uniqueID of the bottom-sheet option picked. An id matching none of the
        // three branches is ignored.
        when (intent.id) {
            "REPORT_REVIEW_MAIL" -> {
                postEffectValue(
                    ProductReviewsViewEffect.SendReportReviewMail(state.productName, intent.model)
                )
            }

            BLOCK_REVIEW_BOTTOM_OPTION -> {
                // Without a review model, blocking returns silently and makes no request.
                val model = intent.model ?: return
                val blockedReview = BlockedReviewModel(model.reviewId, model.author)

                rxSubscribeMaybe(
                    blockedReviewUseCase.blockReview(blockedReview),
                    {
                        postState(state.copy(
                            reviews = state.reviews.map {
                                // Only the review with the matching id is marked blocked; the
                                // others keep their current flag.
                                it.copy(blocked = if (it.reviewId == model.reviewId) true else it.blocked)
                            }
                        ))
                    },
                    errorHandler
                )
            }

            // The use case's answer decides the scope of the unblock: PER_REVIEW clears the flag
            // on that one review, any other type clears it on every loaded review by the same
            // author.
            UNBLOCK_REVIEW_BOTTOM_OPTION -> {
                val model = intent.model!!
                rxSubscribeMaybe(
                    blockedReviewUseCase.unblockReview(model.reviewId, model.author, model.name),
                    { unblockType ->
                        val list = state.reviews.map {
                            if (unblockType == UnblockType.PER_REVIEW) {
                                it.copy(blocked = if (it.reviewId == model.reviewId) false else it.blocked)
                            } else {
                                it.copy(blocked = if (it.author == model.author) false else it.blocked)
                            }
                        }
                        postState(
                            state.copy(
                                reviews = list
                            )
                        )
                    },
                    errorHandler
                )
            }
        }
    }

    /**
     * A blocked review gets the unblock menu and any other review gets the block menu; both lead
     * with the report option.
     */
    private fun showReviewOptions(model: RateModel) {
        val list = if (model.blocked) {
            buildUnblockOptions()
        } else {
            buildBlockOptions()
        }
        postEffectValue(
            ProductReviewsViewEffect.ShowBlockReviewBottomSheet(model, list)
        )
    }

    private fun onReviewTextChanged(state: ProductReviewsViewState, newText: String) {
        // Whitespace-only text counts as empty, so "   " keeps the confirm button disabled.
        postState(state.copy(isConfirmReviewButtonEnabled = newText.isNotBlank()))
    }

    private fun onStart(state: ProductReviewsViewState) {
        // Always loads from offset 0, so a repeated Start replaces rather than extends the list.
        val maybe = getReviewsUseCase.getReviews(productId = state.productId, offset = 0)
        rxSubscribeMaybe(maybe, {
            postState(
                state.copy(reviews = it.reviews, loading = Loading.None)
            )
            // A non-zero starting rating opens the keyboard once the reviews arrive, and not on
            // error; a rating of 0f leaves it closed.
            if (state.currentRating != 0f)
                postEffectValue(ProductReviewsViewEffect.OpenKeyboard)
        }, errorHandler)
    }

    // A review may be empty or at most 5000 characters long after normalization.
    private fun String?.isValid(): Boolean {
        // The OR short-circuits, so the length is compared only for non-empty normalized text:
        // 5000 characters give compareTo 0 and pass, 5001 give 1 and fail.
        return this.normalizeText().isNullOrEmpty() || !this.normalizeText().isNullOrEmpty() && this.normalizeText()?.length?.compareTo(
            5000
        )!! <= 0
    }

    /**
     * These ids link the options built in buildBlockOptions and buildUnblockOptions to the
     * branches in onReportReviewClicked; renaming one value breaks that routing.
     */
    companion object {
        internal const val UNBLOCK_REVIEW_BOTTOM_OPTION = "UNBLOCK_REVIEW_BOTTOM_OPTION"
        internal const val BLOCK_REVIEW_BOTTOM_OPTION = "BLOCK_REVIEW_BOTTOM_OPTION"
    }
}
