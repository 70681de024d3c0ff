/*
 * Runs the zen zone screen as an MVI view model. Every intent goes through reduce, which either
 * starts loading slides or posts a one-off view effect for navigation. Loading goes through
 * rxSubscribeMaybe from the base class. A successful result replaces the whole state with the
 * slide list, while an error sent to the error handler replaces it with a placeholder state. State
 * changes go through updateState and effects through postViewEffect.
 */
package com.velvaren.empikapp.ui.recommendedcategories.zenzone

import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.mvi.errorHandlers.PlaceholderInternetErrorHandler
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.recommendedcategories.usecase.GetCategoriesDataUseCase
import com.velvaren.empikapp.ui.recommendedcategories.zenzone.model.ZenZoneIntent
import com.velvaren.empikapp.ui.recommendedcategories.zenzone.model.ZenZoneViewEffect
import com.velvaren.empikapp.ui.recommendedcategories.zenzone.model.ZenZoneViewState
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ZenZoneViewModel(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    private val getCategoriesDataUseCase: GetCategoriesDataUseCase
) : BaseViewModel<ZenZoneViewState, ZenZoneViewEffect, ZenZoneIntent>(
    rxAndroidTransformer,
    compositeDisposable
) {


  override fun createInitialState() = ZenZoneViewState(true, false, emptyList())
  /**
   * Both callbacks lead to the same placeholder state, so the screen looks the same whichever
   * branch the handler takes.
   */
  private val errorHandler = PlaceholderInternetErrorHandler(
      { showInternetError() },
      { showInternetError() }
  )

  override fun reduce(currentState: ZenZoneViewState, intent: ZenZoneIntent) {
    // ScreenStarted is the only intent that changes state; the other three only post navigation
    // effects, and currentState is not read here.
    when(intent) {
      is ZenZoneIntent.ScreenStarted -> { loadCategories() }
      is ZenZoneIntent.OnZenZoneTileClicked -> { postViewEffect(ZenZoneViewEffect.NavigateToDestination(intent.tile.destination)) }
      is ZenZoneIntent.OnBackPressed -> { postViewEffect(ZenZoneViewEffect.GoToAllCategories) }
      is ZenZoneIntent.OnOtherCategoriesPressed -> { postViewEffect(ZenZoneViewEffect.OpenASMRCategory) }
    }
  }

  private fun loadCategories() {
    // On success a fresh state holding the data is built instead of copying the current one, so
    // any placeholder flag set by an earlier error is cleared.
    rxSubscribeMaybe(
        getCategoriesDataUseCase.getZenZoneSlides(),
        onSuccess = { data ->
          updateState(ZenZoneViewState(false, false, data))
        },
        onError = errorHandler
    )
  }


  private fun showInternetError() {
    // The state is built from createInitialState rather than the current state, so slides that
    // were already shown are replaced by the empty list from the initial state.
    updateState(createInitialState().copy(isLoading = false, showPlaceholder = true))
  }


}
