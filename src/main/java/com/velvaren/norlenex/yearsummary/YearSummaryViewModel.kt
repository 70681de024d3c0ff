/*
 * Drives a screen of summary pages in an MVI loop: intents go through handleIntent, which loads
 * data, records the selected page, or posts one-shot effects for navigation, screenshots and
 * animations. Loading calls GetYearSummaryUseCase, keeps the result in summaryModel and turns it
 * into an ordered list of page data: either the full set or, for a logged-out user or a model
 * whose shouldShowSummary is false, only the category and recommendation pages. isLoading stays
 * true after pages are posted and is cleared only when the recycler transition animation ends.
 * Sharing runs in two steps: a click asks for a screenshot, and a later bitmap intent saves it and
 * posts a share effect.
 */
package com.velvaren.norlenex.yearsummary

import android.graphics.Bitmap
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.mvi.CommonEffect
import com.velvaren.empikapp.mvi.CommonEffectData
import com.velvaren.empikapp.mvi.errorHandlers.DefaultErrorHandler
import com.velvaren.empikapp.mvi.errorHandlers.Error
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.usecase.BitmapSavingUseCase
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.norlenex.yearsummary.data.FavouriteType
import com.velvaren.norlenex.yearsummary.data.YearSummaryModel
import com.velvaren.norlenex.yearsummary.model.YearSummaryIntent
import com.velvaren.norlenex.yearsummary.model.YearSummaryPageData
import com.velvaren.norlenex.yearsummary.model.YearSummaryViewEffect
import com.velvaren.norlenex.yearsummary.model.YearSummaryViewState
import com.velvaren.norlenex.yearsummary.usecase.GetYearSummaryUseCase
import com.velvaren.norlenex.yearsummary.util.IYearSummaryConnector
import io.reactivex.rxjava3.disposables.CompositeDisposable

class YearSummaryViewModel(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    private val getYearSummaryUseCase: GetYearSummaryUseCase,
    private val yearSummaryConnector: IYearSummaryConnector,
    private val bitmapSavingUseCase: BitmapSavingUseCase,
    private val resourceProvider: ResourceProvider,
    private val analyticsHelper: AnalyticsHelper,
) : BaseViewModel<YearSummaryViewState, YearSummaryViewEffect, YearSummaryIntent>(
        rxAndroidTransformer, compositeDisposable
    ) {
    /**
     * Both loading flags are true, there are no pages and no error. createInitialState returns
     * this value, and loadYearSummary also copies it to build its error state.
     */
    private val initialState = YearSummaryViewState(
        isLoading = true,
        isRefreshing = true,
        pages = null,
        isError = false,
        animateCurrentPage = false,
        showCurrentPageHint = false
    )

    /**
     * Turns each Error case into the matching CommonEffectData and posts it as a common effect.
     * The when is an expression with no else branch, so a new Error case will not compile until it
     * is mapped here. Only the screenshot saving path uses this handler.
     */
    private val errorHandler = DefaultErrorHandler { error ->
        postCommonEffect(
            CommonEffect(
                when (error) {
                    Error.NoInternetError -> CommonEffectData.NoInternetError
                    Error.NoServerConnectionError -> CommonEffectData.NoServerConnectionError
                    is Error.ServerError -> CommonEffectData.ServerError(error.message)
                    is Error.LocalError -> CommonEffectData.LocalError(error.throwable.message)
                    Error.GenericError -> CommonEffectData.GenericError
                }
            )
        )
    }

    /**
     * Only onPageChanged changes this value. It starts at 0 and is not reset when the data loads
     * again.
     */
    private var selectedPageIndex: Int = 0

    /**
     * Holds the model from the most recent successful load. A failed later load does not clear it,
     * so the previous model stays here.
     */
    var summaryModel: YearSummaryModel? = null

    override fun createInitialState(): YearSummaryViewState = initialState

    /**
     * Each intent is routed to exactly one handler. RetryButtonClicked calls loadYearSummary
     * directly, so a retry never sends the analytics event that RequestData can send.
     */
    override fun handleIntent(oldState: YearSummaryViewState, intent: YearSummaryIntent) {
        when (intent) {
            is YearSummaryIntent.RequestData -> requestData(intent.screenStarted)
            is YearSummaryIntent.TitleImageClicked -> postRecyclerTransitionEffect()
            is YearSummaryIntent.CloseButtonClicked -> postEffect(YearSummaryViewEffect.GoToPreviousScreen)
            is YearSummaryIntent.RetryButtonClicked -> loadYearSummary()
            is YearSummaryIntent.OnScreenshotBitmapCreated -> handleScreenshotBitmap(intent.bitmap)
            is YearSummaryIntent.ShareButtonClicked -> onShareClicked(intent.source)
            is YearSummaryIntent.OnPageChanged -> onPageChanged(intent.pageIndex)
            is YearSummaryIntent.OnProductClicked -> yearSummaryConnector.openProductDetails(intent.productId)
            is YearSummaryIntent.OnAnimateRecyclerTransitionEnded -> onRecyclerAnimationEnded()
            is YearSummaryIntent.OnWandEffectActivated -> postBroomCapybaraEffect()
        }
    }

    /**
     * The analytics call is made only when screenStarted is true, but the data is loaded every
     * time.
     */
    private fun requestData(screenStarted: Boolean) {
        if (screenStarted) {
            analyticsHelper.trackYearSummaryOpened("2024")
        }
        loadYearSummary()
    }

    /**
     * The reduced layout is chosen when the user is logged out or when shouldShowSummary is false.
     * Only when both checks pass does the full page list from buildViewState get posted.
     */
    private fun applySummary(model: YearSummaryModel) {
        if (isSummaryUnavailable(model.shouldShowSummary)) {
            showCategoryAndRecommendations(model)
        } else {
            postState(buildViewState(model))
        }
    }

    /**
     * The loading state is posted before the request starts, with isError false, so a retry clears
     * any error shown from an earlier failure.
     */
    fun loadYearSummary() {
        postState(
            YearSummaryViewState(
                isLoading = true,
                isRefreshing = true,
                isError = false,
                animateCurrentPage = false,
                showCurrentPageHint = false
            )
        )
        // On failure the state becomes the initial one with isRefreshing false and isError true.
        // isLoading stays true and pages stays null.
        rxSubscribeMaybe(
            getYearSummaryUseCase(),
            onSuccess = {
                summaryModel = it
                summaryModel?.let(::applySummary)
            },
            onError = {
                postState(
                    createInitialState().copy(
                        isRefreshing = false, isError = true
                    )
                )
            }
        )
    }

    /**
     * isLoading is left true on purpose. It is cleared by onRecyclerAnimationEnded once the view
     * reports that its transition has finished.
     */
    fun buildViewState(yearSummaryModel: YearSummaryModel): YearSummaryViewState = YearSummaryViewState(
        isLoading = true,
        isRefreshing = false,
        pages = buildPageList(yearSummaryModel),
        animateCurrentPage = false,
        showCurrentPageHint = false
    )

    /**
     * Pages always come in a fixed order: category, award, consumption, author, favourite type,
     * recommendations. Any builder that returns null is skipped, so the list can be empty. For
     * example, a model with only favouriteAuthor and recommendedBooks set yields two pages, the
     * author page at index 0 and the recommendations page at index 1.
     */
    fun buildPageList(yearSummaryModel: YearSummaryModel): List<YearSummaryPageData> {
        val pages = mutableListOf<YearSummaryPageData>()

        buildCategoryPage(yearSummaryModel)?.let(pages::add)
        buildAwardPage(yearSummaryModel)?.let(pages::add)
        buildConsumptionPage(yearSummaryModel)?.let(pages::add)
        buildAuthorPage(yearSummaryModel)?.let(pages::add)
        buildFavouriteTypePage(yearSummaryModel)?.let(pages::add)
        buildRecommendationsPage(yearSummaryModel)?.let(pages::add)

        return pages
    }

    private fun buildCategoryPage(model: YearSummaryModel): YearSummaryPageData.CategoryPageData? {
        // Without an image there is no category page at all, even when a custom category text is
        // present.
        if (model.categoryImage == null) return null

        // The custom text is used only when shouldShowSummary is true and the resource is
        // non-null. On the reduced path for a logged-out user with shouldShowSummary true, the
        // custom text still appears. When shouldShowSummary is false, the default text is used.
        val categoryText = if (model.shouldShowSummary && model.favouriteCategoryTextRes != null) {
            resolveString(model.favouriteCategoryTextRes)
        } else {
            resolveString(R.string.year_summary_category_default)
        }

        return YearSummaryPageData.CategoryPageData(
            favCategorySubtitle = categoryText, favCategoryDrawRes = model.categoryImage
        )
    }

    private fun resolveString(stringRes: Int): String = resourceProvider.getString(stringRes)

    private fun buildAwardPage(model: YearSummaryModel): YearSummaryPageData.AwardPageData? {
        // The page is dropped only when both totals are null. One total on its own is enough, and
        // norleNexOriginalsConsumed is not checked.
        if (model.titlesConsumedTotal == null && model.consumeTimeTotal == null) return null
        return YearSummaryPageData.AwardPageData(
            consumeTimeTotal = model.consumeTimeTotal,
            amountConsumed = model.titlesConsumedTotal,
            originalsConsumed = model.norleNexOriginalsConsumed
        )
    }

    private fun buildConsumptionPage(model: YearSummaryModel): YearSummaryPageData.ConsumptionPageData? {
        // Each on-screen string and its share string come from the same nullable field, so both
        // are null or both are set. Because of this, checking only the share strings below gives
        // the same result as checking all six.
        val totalConsumptionAward = model.totalConsumptionAwardPercent?.let { percent ->
            resourceProvider.getFormattedString(R.string.year_summary_consumption_award, model.totalConsumptionAwardPercent)
        }

        val totalConsumptionAwardShare = model.totalConsumptionAwardPercent?.let { percent ->
            resourceProvider.getFormattedString(R.string.year_summary_consumption_award_share, model.totalConsumptionAwardPercent)
        }

        val consumedYearToYearPercent = model.percentMoreConsumedYearToYear?.let { percent ->
            resourceProvider.getFormattedString(R.string.year_summary_year_to_year, model.percentMoreConsumedYearToYear)
        }

        val consumedYearToYearPercentShare =
            model.percentMoreConsumedYearToYear?.let { percent ->
                resourceProvider.getFormattedString(R.string.year_summary_year_to_year_share, model.percentMoreConsumedYearToYear)
            }

        val consumptionStreak = model.consumptionStreakMinutes?.let { streak ->
            resourceProvider.getFormattedString(R.string.year_summary_consumption_streak, model.consumptionStreakMinutes)
        }

        val consumptionStreakShare = model.consumptionStreakMinutes?.let { streak ->
            resourceProvider.getFormattedString(R.string.year_summary_consumption_streak_share, model.consumptionStreakMinutes)
        }

        // The page is dropped only when all three source values are null. For example, if only
        // consumptionStreakMinutes is set to 45, the page shows the two streak texts and the other
        // four are null.
        if (totalConsumptionAwardShare == null && consumedYearToYearPercentShare == null && consumptionStreakShare == null) return null
        return YearSummaryPageData.ConsumptionPageData(
            userToUserPercentShareText = totalConsumptionAwardShare,
            yearToYearPercentShareText = consumedYearToYearPercentShare,
            streakLevelShareText = consumptionStreakShare,
            userToUserPercentText = totalConsumptionAward,
            yearToYearPercentText = consumedYearToYearPercent,
            streakLevelText = consumptionStreak,
        )
    }

    private fun buildAuthorPage(model: YearSummaryModel): YearSummaryPageData.AuthorPageData? {
        // The elvis return drops the page when there is no favourite author.
        model.favouriteAuthor ?: return null
        return YearSummaryPageData.AuthorPageData(favouriteAuthor = model.favouriteAuthor)
    }

    private fun buildFavouriteTypePage(model: YearSummaryModel): YearSummaryPageData.FavouriteTypePageData? {
        // A null favouriteType means no page. The when covers every FavouriteType without an else
        // branch, and each branch must assign all six vals. Adding a new type therefore needs a
        // full branch here before the code compiles.
        return model.favouriteType?.let { type ->
            val animation: String
            val animationHeight: Int
            val text: String
            val textVariant: String
            val shareText: String
            val shareTextVariant: String
            when (type) {
                FavouriteType.AUDIOBOOKS -> {
                    text = resourceProvider.getString(R.string.year_summary_favourite_audiobooks)
                    textVariant = resourceProvider.getString(R.string.year_summary_favourite_audiobooks_variant)
                    shareTextVariant = resourceProvider.getString(R.string.year_summary_favourite_audiobooks_share_variant)
                    // The share title for audiobooks reuses the on-screen title. Only the BOTH
                    // case has a separate share title string.
                    shareText = text
                    animation = "ys2024_form_audio.json"
                    animationHeight = 200
                }

                FavouriteType.EBOOKS -> {
                    text = resourceProvider.getString(R.string.year_summary_favourite_ebooks)
                    textVariant = resourceProvider.getString(R.string.year_summary_favourite_ebooks_variant)
                    shareTextVariant = resourceProvider.getString(R.string.year_summary_favourite_ebooks_share_variant)
                    shareText = text
                    animation = "ys2024_form_ebook.json"
                    animationHeight = 100
                }

                FavouriteType.BOTH -> {
                    text = resourceProvider.getString(R.string.year_summary_favourite_both)
                    shareText = resourceProvider.getString(R.string.year_summary_favourite_both_share)
                    textVariant = resourceProvider.getString(R.string.year_summary_favourite_both_variant)
                    shareTextVariant = resourceProvider.getString(R.string.year_summary_favourite_both_share_variant)
                    animation = "ys2024_form_audio_ebook.json"
                    animationHeight = 150
                }
            }

            // The Lottie width is always 200. The height depends on the type: 200 for AUDIOBOOKS,
            // 100 for EBOOKS and 150 for BOTH.
            YearSummaryPageData.FavouriteTypePageData(
                lottieAsset = animation,
                lottieWidth = 200,
                lottieHeight = animationHeight,
                title = text,
                description = textVariant,
                shareTitle = shareText,
                shareDescription = shareTextVariant,
            )
        }
    }

    private fun buildRecommendationsPage(model: YearSummaryModel): YearSummaryPageData.RecommendationsPageData? {
        // The recommended books are passed through unchanged. A null list means the page is left
        // out.
        return model.recommendedBooks?.let { recommendations ->
            YearSummaryPageData.RecommendationsPageData(
                recommendedBooks = recommendations
            )
        }
    }

    /**
     * The index is stored first, because both flags below read the current page through
     * selectedPageIndex. For example, moving to index 3 in a two-page list finds no page, so both
     * flags become false.
     */
    private fun onPageChanged(pageIndex: Int) {
        selectedPageIndex = pageIndex
        postState(
            viewState.copy(
                animateCurrentPage = shouldAnimateCurrentPage(),
                showCurrentPageHint = shouldShowCurrentPageHint()
            )
        )
    }

    /**
     * This is false when there is no page at the selected index, or when no pages have loaded yet.
     */
    private fun shouldAnimateCurrentPage() = getCurrentPageData()?.animateIn ?: false

    /**
     * Yields null when selectedPageIndex is past the end of pages. The index is kept across reloads, so
     * a reload that yields fewer pages can leave it stale.
     */
    private fun getCurrentPageData() = viewState.pages?.getOrNull(selectedPageIndex)

    private fun shouldShowCurrentPageHint() = getCurrentPageData()?.showDivider ?: false

    /**
     * The bitmap is saved as a PNG under a file name taken from resources. On success, the value
     * from the saving use case is sent in the ShareSummaryScreenshot effect. On failure, the error
     * goes through errorHandler and shows up as a common effect.
     */
    private fun handleScreenshotBitmap(bitmap: Bitmap) {
        rxSubscribeMaybe(
            bitmapSavingUseCase.saveAsPng(bitmap, resourceProvider.getString(R.string.year_summary_screenshot_file_name)),
            onSuccess = {
                postEffect(YearSummaryViewEffect.ShareSummaryScreenshot(it))
            },
            onError = errorHandler
        )
    }

    /**
     * This copy keeps pages and animateCurrentPage as they are, turns off both loading flags, and
     * works out the hint again for the page at selectedPageIndex.
     */
    private fun onRecyclerAnimationEnded() {
        postState(
            viewState.copy(
                isLoading = false,
                isRefreshing = false,
                showCurrentPageHint = shouldShowCurrentPageHint()
            )
        )
    }

    /**
     * A click only logs the share and asks the view for a screenshot. Saving and sharing happen
     * later, when OnScreenshotBitmapCreated arrives with the bitmap.
     */
    private fun onShareClicked(source: String) {
        analyticsHelper.trackYearSummaryShared("2024", source)
        postEffect(YearSummaryViewEffect.TakeSummaryScreenshot)
    }

    /**
     * This effect comes from a title image click. The matching end intent,
     * OnAnimateRecyclerTransitionEnded, is what clears isLoading.
     */
    private fun postRecyclerTransitionEffect() {
        postEffect(YearSummaryViewEffect.AnimateRecyclerTransition)
    }

    private fun postBroomCapybaraEffect() {
        postEffect(YearSummaryViewEffect.AnimateBroomCapybara)
    }

    // Without the full summary only the category and recommendation pages are shown
    private fun showCategoryAndRecommendations(model: YearSummaryModel) {
        // The list here holds pages, and inside this method its name hides the viewState property.
        // The order is category, then recommendations, and either page may be missing.
        val viewState = mutableListOf<YearSummaryPageData>().apply {
            buildCategoryPage(model)?.let(::add)
            buildRecommendationsPage(model)?.let(::add)
        }
        // As with buildViewState, isLoading stays true until the recycler transition ends.
        postState(
            YearSummaryViewState(
                isLoading = true,
                isRefreshing = false,
                pages = viewState,
                animateCurrentPage = false,
                showCurrentPageHint = false
            )
        )
    }

    private fun isSummaryUnavailable(shouldShowSummary: Boolean): Boolean {
        // This is true when the user is logged out, whatever shouldShowSummary says. It is also
        // true when a logged-in user's model has shouldShowSummary set to false.
        return !yearSummaryConnector.isLoggedIn() || !shouldShowSummary
    }

    companion object
}
