/*
 * Holds the logic of the vote-description bottom sheet. ScreenStarted stores the product, and
 * character-input reports toggle the vote button and a flag that gates sending. A vote click
 * either marks an empty description as an error or sends the description vote through the use
 * case. Success, skip and cancel all end in a Dismiss effect whose flag says whether a description
 * was sent. The rules link produces an effect that carries the connector, title and URL for the
 * view to open.
 */
package com.norlenex.contestvoting.ui.votingbottomsheet

import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.mvi.CommonEffect
import com.velvaren.empikapp.mvi.CommonEffectData
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.norlenex.contestvoting.R
import com.norlenex.contestvoting.data.domain.ContestProduct
import com.norlenex.contestvoting.ui.IContestVotingConnector
import com.norlenex.contestvoting.ui.model.votingbottomsheet.ContestVotingBottomSheetIntent
import com.norlenex.contestvoting.ui.model.votingbottomsheet.ContestVotingBottomSheetViewEffect
import com.norlenex.contestvoting.ui.model.votingbottomsheet.ContestVotingBottomSheetViewState
import com.norlenex.contestvoting.usecase.ContestVotingUseCase

import io.reactivex.rxjava3.disposables.CompositeDisposable

import timber.log.Timber

class ContestVotingBottomSheetViewModel(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    private val resourceProvider: ResourceProvider,
    private val contestVotingUseCase: ContestVotingUseCase,
    private val contestVotingConnector: IContestVotingConnector,
) : BaseViewModel<ContestVotingBottomSheetViewState, ContestVotingBottomSheetViewEffect, ContestVotingBottomSheetIntent>(
    rxAndroidTransformer,
    compositeDisposable,
) {
    /**
     * Declared lateinit, so reading it for a vote before ScreenStarted has arrived throws.
     */
    lateinit var productData: ContestProduct

    /**
     * Copied from the latest character-input report, so it is true exactly while the input is
     * reported over its limit; a vote is sent only while it is false.
     */
    private var isVoteInProgress = false

    private val initialState: ContestVotingBottomSheetViewState = ContestVotingBottomSheetViewState()

    override fun createInitialState(): ContestVotingBottomSheetViewState = initialState

    override fun reduce(oldState: ContestVotingBottomSheetViewState, intent: ContestVotingBottomSheetIntent) {
        when (intent) {
            is ContestVotingBottomSheetIntent.ScreenStarted -> handleScreenStarted(intent.productData)
            is ContestVotingBottomSheetIntent.OnDescriptionCharacterInput -> handleDescriptionInput(intent.isCharacterLimitExceeded)
            ContestVotingBottomSheetIntent.RulesLinkClicked -> postEffectValue(
                ContestVotingBottomSheetViewEffect.OpenRulesScreen(
                    contestVotingConnector,
                    resourceProvider.getString(R.string.contest_voting_rules_title),
                    RULES_URL,
                )
            )
            ContestVotingBottomSheetIntent.SkipDescriptionButtonClicked -> emitDismiss(false)
            is ContestVotingBottomSheetIntent.VoteWithDescriptionButtonClicked -> handleVoteWithDescription(intent.description)
            ContestVotingBottomSheetIntent.DialogCanceled -> emitDismiss(false)
        }
    }

    private fun handleScreenStarted(productData: ContestProduct) {
        this.productData = productData
    }

    private fun handleDescriptionInput(isCharacterLimitExceeded: Boolean) {
        isVoteInProgress = isCharacterLimitExceeded
        // Any input report clears the empty-description error; for example, a report of false
        // gives enableButton true and error null.
        postState(currentState.copy(enableButton = !isCharacterLimitExceeded, error = null))
    }

    private fun handleVoteWithDescription(comment: String) {
        // An empty comment only updates the state. A non-empty comment is sent only if the flag is
        // false; otherwise the click does nothing. On error a generic error effect is sent and the
        // sheet stays open.
        when {
            comment.length < 1 -> postState(
                currentState.copy(
                    enableButton = false,
                    error = resourceProvider.getString(R.string.contest_voting_empty_description_error),
                )
            )
            !isVoteInProgress -> rxSubscribeMaybe(
                contestVotingUseCase.voteWithDescription(productData, comment),
                onSuccess = { emitDismiss(true) },
                onError = {
                    Timber.e("contest vote error: $it")
                    sendEffect(CommonEffect(CommonEffectData.GenericError))
                },
            )
        }
    }

    /**
     * The flag is true only after a successful description vote; skip and cancel pass false.
     */
    private fun emitDismiss(result: Boolean) {
        postEffectValue(ContestVotingBottomSheetViewEffect.Dismiss(result))
    }

    companion object {
        private const val RULES_URL = "https://www.store.example/go/bestaudioreg"
    }
}
