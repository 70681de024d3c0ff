/*
 * Drives one onboarding step that walks through special categories one at a time and collects the
 * user's selections for each. Intents arrive in reduce, which dispatches to handlers that read the
 * old state, post view effects (progress animation, close, go to the next step) and set a new
 * state. Selections are toggled only in state until Continue merges them into the onboarding
 * manager's user data, while Skip advances without saving. When the last category is passed, or
 * none exist, the manager's stepCount is set before moving on.
 */
package com.velvaren.onboarding.ui.onboardingStep4SpecialCategories

import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.onboarding.data.OnboardingManager
import com.velvaren.onboarding.data.model.SpecialCategoryItemModel
import com.velvaren.onboarding.ui.onboardingStep4SpecialCategories.model.OnboardingStep4SpecialCategoriesIntent
import com.velvaren.onboarding.ui.onboardingStep4SpecialCategories.model.OnboardingStep4SpecialCategoriesViewEffect
import com.velvaren.onboarding.ui.onboardingStep4SpecialCategories.model.OnboardingStep4SpecialCategoriesViewState
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class OnboardingStep4SpecialCategoriesViewModel(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    private val onboardingManager: OnboardingManager,
    private val analyticsHelper: AnalyticsHelper
) : BaseViewModel<OnboardingStep4SpecialCategoriesViewState, OnboardingStep4SpecialCategoriesViewEffect, OnboardingStep4SpecialCategoriesIntent>(
    rxAndroidTransformer,
    compositeDisposable
) {

    /**
     * Seeds the state from the onboarding manager, so the category list and the progress the
     * previous step reached are read once, when the state is created.
     */
    override fun createInitialState() =
        OnboardingStep4SpecialCategoriesViewState(
            startingPercents = onboardingManager.currentStep,
            specialCategories = onboardingManager.model.specialCategories
        )

    override fun reduce(
        oldState: OnboardingStep4SpecialCategoriesViewState,
        intent: OnboardingStep4SpecialCategoriesIntent
    ) {
        when (intent) {
            is OnboardingStep4SpecialCategoriesIntent.ScreenStarted -> handleScreenStarted(oldState)
            OnboardingStep4SpecialCategoriesIntent.OnContinueClicked -> handleContinueClicked(oldState)
            is OnboardingStep4SpecialCategoriesIntent.OnItemClicked -> handleItemClicked(intent.item, oldState)
            OnboardingStep4SpecialCategoriesIntent.OnBackPressed -> handleBackPressed(oldState)
            OnboardingStep4SpecialCategoriesIntent.OnSkipClicked -> handleSkipClicked(oldState)
        }
    }

    private fun handleScreenStarted(oldState: OnboardingStep4SpecialCategoriesViewState) {
        // With no categories the step is skipped at once, passing true to the next step and
        // keeping the progress the previous step reached.
        if (onboardingManager.model.specialCategories.isEmpty()) {
            postEffectValue(OnboardingStep4SpecialCategoriesViewEffect.GoToStep5(true))
            onboardingManager.stepCount = oldState.startingPercents
        } else {
            setState(
                oldState.copy(
                    currentItem = oldState.specialCategories[oldState.currentIndex]
                )
            )
            // Animates the bar from wherever the previous step left it up to 64, the start of this
            // step's range.
            postEffectValue(
                OnboardingStep4SpecialCategoriesViewEffect.ShowPercents(
                    to = 64,
                    from = oldState.startingPercents
                )
            )
        }
    }

    private fun handleBackPressed(oldState: OnboardingStep4SpecialCategoriesViewState) {
        // On the first category Back closes the screen. Otherwise it moves one category back
        // without changing anything already saved to the manager.
        if (oldState.currentIndex - 1 >= 0) {
            val updatedIndex = oldState.currentIndex - 1
            val newPercents = calculatePercent(updatedIndex, oldState)
            postEffectValue(OnboardingStep4SpecialCategoriesViewEffect.ShowPercents(newPercents))
            setState(
                oldState.copy(
                    currentPercents = newPercents,
                    currentIndex = updatedIndex,
                    currentItem = oldState.specialCategories[updatedIndex]
                )
            )
        } else {
            postEffectValue(OnboardingStep4SpecialCategoriesViewEffect.CloseScreen)
        }
    }

    private fun handleContinueClicked(
        oldState: OnboardingStep4SpecialCategoriesViewState
    ) {
        // Continue does nothing while no current category is set.
        if (oldState.currentItem == null) return
        val selectedAuthors = oldState.currentItem.items.filter { it.isSelected }.map { it.id }
        val allAuthors = oldState.currentItem.items.map { it.id }

        // Saving happens before advancing, so this category's selections are persisted even when
        // it is the last one.
        onboardingManager.updateUserData {
            return@updateUserData it.copy(
                selectedSpecialCategories = mergeCategoryLists(
                    existingSelected = it.selectedSpecialCategories,
                    categoryIds = allAuthors,
                    newSelection = selectedAuthors
                )
            )
        }

        analyticsHelper.trackCategoryCompleted(oldState.currentItem.title)
        analyticsHelper.trackCategorySelection(oldState.currentItem.title, selectedAuthors)
        if (oldState.currentIndex + 1 < oldState.specialCategories.size) {
            val updatedIndex = oldState.currentIndex + 1
            val newPercents = calculatePercent(updatedIndex, oldState)
            postEffectValue(OnboardingStep4SpecialCategoriesViewEffect.ShowPercents(newPercents))
            setState(
                oldState.copy(
                    currentPercents = newPercents,
                    currentIndex = updatedIndex,
                    currentItem = oldState.specialCategories[updatedIndex]
                )
            )
        } else {
            // Past the last category the step ends, and stepCount takes the percent of the last
            // category shown.
            postEffectValue(OnboardingStep4SpecialCategoriesViewEffect.GoToStep5())
            onboardingManager.stepCount = oldState.currentPercents
        }
    }

    // Drops this category's ids from the existing selection and appends the new selection.
    private fun mergeCategoryLists(
        existingSelected: List<String>,
        categoryIds: List<String>,
        newSelection: List<String>
    ): List<String> {
        // For example, existing [x, a], category ids [a, b] and new selection [b] give [x, b].
        // Deselected ids of this category vanish, and ids from other categories stay.
        val result = existingSelected.filter { it !in categoryIds }
        return result + newSelection
    }

    private fun handleItemClicked(
        clickedItem: SpecialCategoryItemModel,
        oldState: OnboardingStep4SpecialCategoriesViewState
    ) {
        // Clicks are ignored while no current category is set.
        val currentItems = oldState.currentItem?.items ?: return
        // The toggled category replaces its entry in the list as well as currentItem, so going
        // back or forward later shows the selection again, and Continue reads it from currentItem.
        val updatedCurrentItem = oldState.specialCategories[oldState.currentIndex].copy(
            items = currentItems.map { item ->
                if (item.id == clickedItem.id) {
                    // The new flag is the negation of the snapshot the adapter passed, not of the
                    // stored item.
                    item.copy(isSelected = !clickedItem.isSelected)
                } else {
                    item
                }
            }
        )
        val updatedCategories = oldState.specialCategories.mapIndexed { index, model ->
            if (index == oldState.currentIndex) {
                updatedCurrentItem
            } else {
                model
            }
        }

        setState(
            oldState.copy(
                currentItem = updatedCategories[oldState.currentIndex],
                specialCategories = updatedCategories
            )
        )
    }

    private fun handleSkipClicked(oldState: OnboardingStep4SpecialCategoriesViewState) {
        // Skip only records analytics and advances; nothing toggled in this category is merged
        // into the user data.
        oldState.currentItem?.title?.let { analyticsHelper.trackCategorySkipped(it) }
        if (oldState.currentIndex + 1 < oldState.specialCategories.size) {
            val updatedIndex = oldState.currentIndex + 1
            val newPercents = calculatePercent(updatedIndex, oldState)
            postEffectValue(OnboardingStep4SpecialCategoriesViewEffect.ShowPercents(newPercents))
            setState(
                oldState.copy(
                    currentPercents = newPercents,
                    currentIndex = updatedIndex,
                    currentItem = oldState.specialCategories[updatedIndex]
                )
            )
        } else {
            postEffectValue(OnboardingStep4SpecialCategoriesViewEffect.GoToStep5())
            onboardingManager.stepCount = oldState.currentPercents
        }
    }

    // This step spans 64..80 percent, split evenly across the categories.
    private fun calculatePercent(currentIndex: Int, oldState: OnboardingStep4SpecialCategoriesViewState): Int {
        // Integer division truncates. With 3 categories each step is 16 / 3 = 5, giving 64, 69 and
        // 74 for indexes 0 to 2. With more than 16 categories the step is 0, and every index
        // yields 64.
        val singleStepPercent = if (oldState.specialCategories.isNotEmpty()) 16 / oldState.specialCategories.size else 0
        return currentIndex * singleStepPercent + 64
    }
}
