package com.velvaren.onboarding.ui.onboardingStep2Categories

import com.velvaren.empikapp.extension.subscribeWithTransformer
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.mvi.errorHandlers.Error
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.onboarding.data.OnboardingManager
import com.velvaren.onboarding.data.model.OnboardingCategoryModel
import com.velvaren.onboarding.data.model.OnboardingSubCategoryModel
import com.velvaren.onboarding.ui.onboardingStep2Categories.model.OnboardingExpandableModel
import com.velvaren.onboarding.ui.onboardingStep2Categories.model.OnboardingStep2CategoriesIntent
import com.velvaren.onboarding.ui.onboardingStep2Categories.model.OnboardingStep2CategoriesViewEffect
import com.velvaren.onboarding.ui.onboardingStep2Categories.model.OnboardingStep2CategoriesViewState
import com.velvaren.onboarding.usecase.GetOnboardingDataUseCase
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.IOException

/**
 * Category choice: a tap on a category selects it and unfolds its subcategories, a tap on a
 * subcategory selects only that one. The ids of both kinds go into the user data.
 */
class OnboardingStep2CategoriesViewModel(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    private val onboardingManager: OnboardingManager,
    private val getOnboardingDataUseCase: GetOnboardingDataUseCase,
    private val analyticsHelper: AnalyticsHelper,
) : BaseViewModel<OnboardingStep2CategoriesViewState, OnboardingStep2CategoriesViewEffect, OnboardingStep2CategoriesIntent>(
    rxAndroidTransformer,
    compositeDisposable
) {

    override fun createInitialState() = OnboardingStep2CategoriesViewState()

    override fun reduce(currentState: OnboardingStep2CategoriesViewState, intent: OnboardingStep2CategoriesIntent) {
        when (intent) {
            OnboardingStep2CategoriesIntent.ScreenStarted -> if (currentState.categories.isEmpty()) loadCategories()
            OnboardingStep2CategoriesIntent.OnRetryClicked -> {
                postState(OnboardingStep2CategoriesViewState())
                loadCategories()
            }
            is OnboardingStep2CategoriesIntent.OnItemClicked -> {
                val categories = toggle(currentState.categories.filterIsInstance<OnboardingCategoryModel>(), intent.expandableItem)
                postState(stateOf(categories))
            }
            OnboardingStep2CategoriesIntent.OnContinueClicked -> {
                val selected = currentState.selectedCategories.map { it.toString() }
                analyticsHelper.trackScreen(SCREEN_NAME)
                analyticsHelper.trackAnswers(SCREEN_NAME, selected)
                onboardingManager.updateUserData { it.copy(selectedCategories = selected) }
                postEffectValue(OnboardingStep2CategoriesViewEffect.GoToStep3)
            }
            // Without categories there are no authors to offer, so step 3 is skipped too.
            OnboardingStep2CategoriesIntent.OnSkipClicked -> {
                analyticsHelper.trackScreen(SCREEN_NAME)
                onboardingManager.updateUserData { it.copy(selectedCategories = emptyList(), selectedFavorites = LinkedHashMap()) }
                postEffectValue(OnboardingStep2CategoriesViewEffect.GoToStep4)
            }
        }
    }

    private fun loadCategories() {
        getOnboardingDataUseCase.getCategories().subscribeWithTransformer(
            compositeDisposable,
            rxAndroidTransformer,
            onNext = { model ->
                if (model.categories.isEmpty()) postState(OnboardingStep2CategoriesViewState(error = Error.GenericError))
                else postState(stateOf(model.categories))
            },
            onError = {
                postState(OnboardingStep2CategoriesViewState(error = if (it is IOException) Error.NoInternetError else Error.GenericError))
            }
        )
    }

    private fun toggle(categories: List<OnboardingCategoryModel>, item: OnboardingExpandableModel) = categories.map { category ->
        when {
            item is OnboardingCategoryModel && category.id == item.id ->
                category.copy(isSelected = !category.isSelected, isExpanded = !category.isSelected)
            item is OnboardingSubCategoryModel -> category.copy(
                subCategories = category.subCategories.map { if (it.id == item.id) it.copy(isSelected = !it.isSelected) else it }
            )
            else -> category
        }
    }

    private fun stateOf(categories: List<OnboardingCategoryModel>): OnboardingStep2CategoriesViewState =
        OnboardingStep2CategoriesViewState(
            categories = categories,
            expandable = categories.flatMap { category ->
                listOf(category) + if (category.isExpanded) category.subCategories else emptyList()
            },
            selectedCategories = categories.flatMap { category ->
                (if (category.isSelected) listOf(category.id) else emptyList()) +
                    category.subCategories.filter { it.isSelected }.map { it.id }
            }
        )

    companion object {
        private const val SCREEN_NAME = "categories"
    }
}
