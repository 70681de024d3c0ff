/*
 * Turns the details sheet's two intents into either a new state or a one-off effect. ScreenStarted
 * posts a state holding a string resource. RulesLinkClicked posts an OpenRulesScreen effect
 * carrying the connector, a localized title and a fixed rules address, which the sheet turns into
 * an activity start. Neither intent reads the previous state.
 */
package com.norlenex.contestvoting.ui.detailsbottomsheet

import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.norlenex.contestvoting.R
import com.norlenex.contestvoting.ui.IContestVotingConnector
import com.norlenex.contestvoting.ui.model.detailsbottomsheet.ContestDetailsBottomSheetIntent
import com.norlenex.contestvoting.ui.model.detailsbottomsheet.ContestDetailsBottomSheetViewEffect
import com.norlenex.contestvoting.ui.model.detailsbottomsheet.ContestDetailsBottomSheetViewState
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ContestDetailsBottomSheetViewModel(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    private val resourceProvider: ResourceProvider,
    private val contestVotingConnector: IContestVotingConnector,
) :
    BaseViewModel<ContestDetailsBottomSheetViewState, ContestDetailsBottomSheetViewEffect, ContestDetailsBottomSheetIntent>(rxAndroidTransformer, compositeDisposable) {

    /**
     * Every field has a constructor default, which is why the no-argument call works.
     */
    private val initialViewState = ContestDetailsBottomSheetViewState()

    override fun createInitialState(): ContestDetailsBottomSheetViewState = initialViewState

    override fun handleIntent(oldState: ContestDetailsBottomSheetViewState, intent: ContestDetailsBottomSheetIntent) {
        when (intent) {
            ContestDetailsBottomSheetIntent.ScreenStarted -> showTitle()
            // The effect carries the connector itself so the sheet can call createRulesIntent on
            // it with its own context.
            ContestDetailsBottomSheetIntent.RulesLinkClicked -> postEffectValue(
                ContestDetailsBottomSheetViewEffect.OpenRulesScreen(
                    contestVotingConnectorInstance = contestVotingConnector,
                    title = resourceProvider.getString(R.string.f),
                    url = "https://www.shop.example/go/bestaudioreg"
                )
            )
        }
    }

    private fun showTitle() {
        // This builds a fresh state rather than a copy of oldState, so any other fields fall back
        // to their constructor defaults.
        postState(
            ContestDetailsBottomSheetViewState(
                contestResultsDate = resourceProvider.getString(R.string.d),
            )
        )
    }
}
