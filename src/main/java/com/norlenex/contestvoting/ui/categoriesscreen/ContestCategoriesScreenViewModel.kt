/*
 * reduce turns each intent into a network load, a refresh of local votes, or a one-off effect.
 * loadCategories replaces the whole state: first loading, then either the categories or a
 * connection error. refreshVotes keeps the state it was given and swaps only its categories for
 * the copies returned by attachLocalVotes. A failed load leaves categories null, so later resumes
 * skip the refresh until a retry succeeds.
 */
package com.norlenex.contestvoting.ui.categoriesscreen

import com.norlenex.contestvoting.ui.model.categoriesscreen.ContestCategoriesScreenIntent
import com.norlenex.contestvoting.ui.model.categoriesscreen.ContestCategoriesScreenViewEffect
import com.norlenex.contestvoting.ui.model.categoriesscreen.ContestCategoriesScreenViewState
import com.norlenex.contestvoting.usecase.GetContestCategoriesUseCase
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Loads the contest categories with the user's votes, and refreshes the votes whenever the screen
 * comes back, so a vote given on a category screen shows here.
 */
class ContestCategoriesScreenViewModel(
    rxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val getContestCategoriesUseCase: GetContestCategoriesUseCase,
) : BaseViewModel<ContestCategoriesScreenViewState, ContestCategoriesScreenViewEffect, ContestCategoriesScreenIntent>(
    rxAndroidTransformer,
    compositeDisposable
) {

    private val initialState = ContestCategoriesScreenViewState()

    override fun createInitialState(): ContestCategoriesScreenViewState = initialState

    override fun reduce(currentState: ContestCategoriesScreenViewState, intent: ContestCategoriesScreenIntent) {
        // Starting the screen and retrying both do a full load. Resuming only reattaches the votes
        // stored on this device.
        when (intent) {
            is ContestCategoriesScreenIntent.ScreenStarted,
            ContestCategoriesScreenIntent.RetryButtonClicked -> loadCategories()
            ContestCategoriesScreenIntent.ScreenResumed -> refreshVotes(currentState)
            ContestCategoriesScreenIntent.BackButtonClicked -> postEffectValue(ContestCategoriesScreenViewEffect.CloseScreen)
            is ContestCategoriesScreenIntent.CategoryItemClicked ->
                currentState.categories?.firstOrNull { it.id == intent.categoryId }?.let {
                    // A category's id is its name. An unknown id, or a click before the first
                    // load, posts nothing.
                    postEffectValue(ContestCategoriesScreenViewEffect.GoToContestCategoryScreen(it))
                }
            ContestCategoriesScreenIntent.ShowContestDetailsItemClicked ->
                postEffectValue(ContestCategoriesScreenViewEffect.ShowContestDetails)
        }
    }

    private fun loadCategories() {
        // The state is replaced rather than copied, so old categories disappear while loading.
        postState(ContestCategoriesScreenViewState(isLoading = true))
        rxSubscribeMaybe(
            getContestCategoriesUseCase.getContestCategories(),
            onSuccess = { postState(ContestCategoriesScreenViewState(isLoading = false, categories = it)) },
            onError = { postState(ContestCategoriesScreenViewState(isLoading = false, isConnectionError = true)) }
        )
    }

    // Before the first load there is nothing to refresh.
    private fun refreshVotes(state: ContestCategoriesScreenViewState) {
        val categories = state.categories ?: return
        // The result is applied to the state captured when the screen resumed. Only categories
        // change; the loading and error flags stay as they were.
        rxSubscribeMaybe(
            getContestCategoriesUseCase.attachLocalVotes(categories),
            onSuccess = { postState(state.copy(categories = it)) }
        )
    }
}
