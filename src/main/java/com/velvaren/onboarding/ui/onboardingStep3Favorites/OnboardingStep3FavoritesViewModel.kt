package com.velvaren.onboarding.ui.onboardingStep3Favorites

import com.velvaren.empikapp.extension.subscribeWithTransformer
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.mvi.errorHandlers.Error
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.onboarding.data.OnboardingManager
import com.velvaren.onboarding.data.model.FavoriteItemModel
import com.velvaren.onboarding.data.model.FavoriteModel
import com.velvaren.onboarding.ui.onboardingStep3Favorites.model.OnboardingStep3FavoritesIntent
import com.velvaren.onboarding.ui.onboardingStep3Favorites.model.OnboardingStep3FavoritesViewEffect
import com.velvaren.onboarding.ui.onboardingStep3Favorites.model.OnboardingStep3FavoritesViewState
import com.velvaren.onboarding.usecase.GetOnboardingDataUseCase
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.IOException

/**
 * Favourite authors (and lectors) for the chosen categories, one page per list. The "none"
 * entries exclude every other choice on their page.
 */
class OnboardingStep3FavoritesViewModel(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    private val onboardingManager: OnboardingManager,
    private val getOnboardingDataUseCase: GetOnboardingDataUseCase,
    private val analyticsHelper: AnalyticsHelper,
) : BaseViewModel<OnboardingStep3FavoritesViewState, OnboardingStep3FavoritesViewEffect, OnboardingStep3FavoritesIntent>(
    rxAndroidTransformer,
    compositeDisposable
) {

    override fun createInitialState() = OnboardingStep3FavoritesViewState(currentPercents = START_PERCENTS)

    override fun reduce(currentState: OnboardingStep3FavoritesViewState, intent: OnboardingStep3FavoritesIntent) {
        when (intent) {
            OnboardingStep3FavoritesIntent.ScreenStarted -> if (currentState.favorites.isEmpty()) loadFavorites()
            OnboardingStep3FavoritesIntent.OnRetryClicked -> {
                postState(createInitialState())
                loadFavorites()
            }
            is OnboardingStep3FavoritesIntent.OnItemClicked -> selectItem(currentState, intent.item)
            OnboardingStep3FavoritesIntent.OnContinueClicked -> {
                currentState.currentItem?.let { page ->
                    val selected = page.list.filter { it.isSelected }.map { it.label }
                    analyticsHelper.trackScreen(page.type)
                    analyticsHelper.trackAnswers(page.type, selected)
                    onboardingManager.updateUserData {
                        it.copy(selectedFavorites = LinkedHashMap(it.selectedFavorites).apply { put(page.type, selected) })
                    }
                }
                showPage(currentState, currentState.currentIndex + 1)
            }
            OnboardingStep3FavoritesIntent.OnSkipClicked -> showPage(currentState, currentState.currentIndex + 1)
            OnboardingStep3FavoritesIntent.OnBackPressed ->
                if (currentState.currentIndex > 0) showPage(currentState, currentState.currentIndex - 1)
                else postEffectValue(OnboardingStep3FavoritesViewEffect.CloseScreen)
        }
    }

    private fun loadFavorites() {
        getOnboardingDataUseCase.getFavoriteModels().subscribeWithTransformer(
            compositeDisposable,
            rxAndroidTransformer,
            onNext = { favorites ->
                // No author to offer for these categories: the step is left out.
                if (favorites.isEmpty()) postEffectValue(OnboardingStep3FavoritesViewEffect.GoToStep4(finishActivity = true))
                else showPage(OnboardingStep3FavoritesViewState(currentPercents = START_PERCENTS, favorites = favorites), 0)
            },
            onError = {
                postState(createInitialState().copy(error = if (it is IOException) Error.NoInternetError else Error.GenericError))
            }
        )
    }

    /**
     * Past the last page the flow goes on to step 4, which starts from the percent reached here.
     */
    private fun showPage(state: OnboardingStep3FavoritesViewState, index: Int) {
        if (index >= state.favorites.size) {
            onboardingManager.currentStep = state.currentPercents
            postEffectValue(OnboardingStep3FavoritesViewEffect.GoToStep4())
            return
        }
        val percents = START_PERCENTS + index * (STEP_PERCENTS / state.favorites.size)
        postEffectValue(OnboardingStep3FavoritesViewEffect.ShowPercents(to = percents, from = state.currentPercents))
        postState(state.copy(currentPercents = percents, currentIndex = index, currentItem = state.favorites[index]))
    }

    private fun selectItem(state: OnboardingStep3FavoritesViewState, clicked: FavoriteItemModel) {
        val page = state.currentItem ?: return
        val exclusive = clicked !is FavoriteItemModel.Default
        val items = page.list.map { item ->
            when {
                item == clicked -> item.withSelected(!clicked.isSelected)
                exclusive || item !is FavoriteItemModel.Default -> item.withSelected(false)
                else -> item
            }
        }
        val updatedPage = FavoriteModel(page.title, page.type, items)
        postState(
            state.copy(
                currentItem = updatedPage,
                favorites = state.favorites.mapIndexed { index, model -> if (index == state.currentIndex) updatedPage else model }
            )
        )
    }

    companion object {
        // This step spans 32..64 percent, split evenly across its pages.
        private const val START_PERCENTS = 32
        private const val STEP_PERCENTS = 32
    }
}
