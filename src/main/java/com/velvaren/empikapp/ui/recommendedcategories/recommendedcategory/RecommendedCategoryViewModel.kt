/*
 * Turns intents from the recommended-category screen into state updates and one-off view effects.
 * reduce sends ScreenStarted to a loader chosen by destination, and every other intent maps to
 * navigation effects. A loader fetches its screen model through the use case and, on success,
 * replaces the whole state with a tailored copy of the initial state, with perks read from remote
 * config. Any load failure goes through errorHandler to resetState, which also derives from the
 * initial state. Nothing in the success or reset paths reads the current state, so each update
 * overwrites whatever came before.
 */
package com.velvaren.empikapp.ui.recommendedcategories.recommendedcategory

import com.velvaren.empikapp.R
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.mvi.errorHandlers.PlaceholderInternetErrorHandler
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.categories.model.CategoryDestination
import com.velvaren.empikapp.ui.recommendedcategories.model.RecommendedCategoryScreenModel
import com.velvaren.empikapp.ui.recommendedcategories.recommendedcategory.model.RecommendedCategoryIntent
import com.velvaren.empikapp.ui.recommendedcategories.recommendedcategory.model.RecommendedCategoryPerk
import com.velvaren.empikapp.ui.recommendedcategories.recommendedcategory.model.RecommendedCategoryViewEffect
import com.velvaren.empikapp.ui.recommendedcategories.recommendedcategory.model.RecommendedCategoryViewState
import com.velvaren.empikapp.ui.recommendedcategories.usecase.GetCategoriesDataUseCase
import com.velvaren.remoteconfig.IRemoteConfigProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The transformer and disposable container are handed straight to BaseViewModel. The use case
 * supplies the screen models, and remote config supplies the perks.
 */
class RecommendedCategoryViewModel(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    private val getCategoriesDataUseCase: GetCategoriesDataUseCase,
    private val remoteConfigProvider: IRemoteConfigProvider
) : BaseViewModel<RecommendedCategoryViewState, RecommendedCategoryViewEffect, RecommendedCategoryIntent>(
    rxAndroidTransformer,
    compositeDisposable
) {

    /**
     * Shows the placeholder with no perks and an empty screen model. It is also the base that both
     * loaders and resetState copy, so any field they don't override keeps this value. For example,
     * isDiscoverMoreButtonVisible stays false after a successful load, because neither success
     * branch sets it.
     */
    private val initialViewState = RecommendedCategoryViewState(
        categoryTitle = R.string.S7,
        categorySubtitle = R.string.R7,
        isLogoVisible = false,
        isBrowseButtonVisible = false,
        isLoading = false,
        isDiscoverButtonVisible = true,
        discoverMoreButtonText = R.string.N7,
        perks = emptyList(),
        showPlaceholder = true,
        isDiscoverMoreButtonVisible = false,
        screenModel = RecommendedCategoryScreenModel(emptyList(), emptyList())
    )

    // Both error callbacks fall back to the reset state
    private val errorHandler = PlaceholderInternetErrorHandler({
        resetState()
    }, {
        resetState()
    })

    /**
     * Returns the same stored instance on every call, so each copy() in the loaders and in
     * resetState starts from identical values.
     */
    override fun createInitialState() = initialViewState

    override fun reduce(
        currentState: RecommendedCategoryViewState,
        intent: RecommendedCategoryIntent
    ) {
        // Only ScreenStarted leads to state changes, through a loader's success or error path.
        // OnDiscoverMoreButtonClicked may post one effect, and each remaining intent posts exactly
        // one view effect.
        when (intent) {
            is RecommendedCategoryIntent.ScreenStarted -> loadCategory(intent.categoryDestination)
            is RecommendedCategoryIntent.OnProductClicked -> postViewEffect(
                RecommendedCategoryViewEffect.GoToProductDetails(
                    intent.productId
                )
            )

            RecommendedCategoryIntent.OnBackPressed -> {
                postViewEffect(RecommendedCategoryViewEffect.CloseScreen)
            }

            RecommendedCategoryIntent.OnDiscoverZenZoneClicked -> postViewEffect(RecommendedCategoryViewEffect.OpenZenZoneCategoryScreen)
            is RecommendedCategoryIntent.OnDiscoverMoreButtonClicked -> handleDiscoverMore(
                intent.categoryDestination
            )

            is RecommendedCategoryIntent.OnTopBannerClicked -> postViewEffect(
                RecommendedCategoryViewEffect.GoToDestination(intent.destination)
            )
        }
    }

    /**
     * A null destination, or any destination other than NO_LIMIT and ORIGINALS, starts no load, so
     * the initial placeholder state stays on screen.
     */
    private fun loadCategory(categoryDestination: CategoryDestination?) {
        when (categoryDestination) {
            CategoryDestination.NO_LIMIT -> loadNoLimitCategory()
            CategoryDestination.ORIGINALS -> loadOriginalsCategory()
            else -> {}
        }
    }

    /**
     * Unlike ORIGINALS, a successful NO_LIMIT load uses the O7 button
     * text.
     */
    private fun loadNoLimitCategory() =
        rxSubscribeMaybe(
            maybe = getCategoriesDataUseCase.getCategoriesData(),
            onSuccessFunc = { screenModel ->
                updateState(
                    createInitialState().copy(
                        categoryTitle = R.string.S7,
                        categorySubtitle = R.string.R7,
                        isLogoVisible = false,
                        isBrowseButtonVisible = false,
                        isDiscoverButtonVisible = true,
                        isLoading = false,
                        discoverMoreButtonText = R.string.O7,
                        perks = getPerks(CategoryDestination.NO_LIMIT),
                        showPlaceholder = false,
                        screenModel = screenModel
                    )
                )
            },
            onError = errorHandler
        )

    /**
     * Follows the same flow as the NO_LIMIT loader but calls getOriginalCategoriesData. On success
     * it shows the logo, hides the discover button and keeps the N7 text. showPlaceholder becomes
     * false and the fetched screen model replaces the empty one.
     */
    private fun loadOriginalsCategory() =
        rxSubscribeMaybe(
            maybe = getCategoriesDataUseCase.getOriginalCategoriesData(),
            onSuccessFunc = { screenModel ->
                updateState(
                    createInitialState().copy(
                        categoryTitle = R.string.U7,
                        categorySubtitle = R.string.T7,
                        isLogoVisible = true,
                        isBrowseButtonVisible = false,
                        isDiscoverButtonVisible = false,
                        isLoading = false,
                        discoverMoreButtonText = R.string.N7,
                        perks = getPerks(CategoryDestination.ORIGINALS),
                        showPlaceholder = false,
                        screenModel = screenModel
                    )
                )
            },
            onError = errorHandler
        )

    // Perks from remote config, matched by the lowercase destination name
    private fun getPerks(categoryDestination: CategoryDestination): List<RecommendedCategoryPerk> {
        // Any null along the chain gives an empty list: no config, no categoryPerks, no matching
        // entry, or a null perks field. Entries are matched against the enum name in lowercase, so
        // NO_LIMIT looks for "no_limit". If names repeat, the first match wins.
        return remoteConfigProvider.getRecommendedCategories()
            ?.categoryPerks?.firstOrNull { it.name == categoryDestination.name.lowercase() }?.perks
            ?: listOf()
    }

    private fun handleDiscoverMore(categoryDestination: CategoryDestination?) {
        // Only NO_LIMIT posts OpenPodcastsCategory. A null destination or ORIGINALS posts nothing.
        categoryDestination?.let { categoryDestination ->
            when (categoryDestination) {
                CategoryDestination.NO_LIMIT -> {
                    postViewEffect(RecommendedCategoryViewEffect.OpenPodcastsCategory)
                }

                else -> {}
            }
        }
    }

    /**
     * Keeps the initial title, subtitle and N7 text even when the ORIGINALS load failed. It hides
     * the placeholder and is the only path that sets isDiscoverMoreButtonVisible to true.
     */
    private fun resetState() {
        updateState(
            createInitialState().copy(
                showPlaceholder = false,
                isDiscoverMoreButtonVisible = true
            )
        )
    }
}
