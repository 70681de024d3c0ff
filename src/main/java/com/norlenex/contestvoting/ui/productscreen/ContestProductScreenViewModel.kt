/*
 * Drives the contest product screen: a ScreenStarted intent caches the product and renders it, and
 * later intents act on that cached copy. Pressing vote either sends a plain vote through the use
 * case and then asks the view to open the description bottom sheet, or opens the sheet straight
 * away if a vote without description already exists. When the view reports coming back from
 * voting, a snackbar effect is posted and the cached product's vote type is updated and rendered
 * again.
 */
package com.norlenex.contestvoting.ui.productscreen

import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.mvi.CommonEffect
import com.velvaren.empikapp.mvi.CommonEffectData
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.norlenex.contestvoting.R
import com.norlenex.contestvoting.data.domain.ContestProduct
import com.norlenex.contestvoting.data.domain.VoteType
import com.norlenex.contestvoting.ui.model.productscreen.ContestProductScreenIntent
import com.norlenex.contestvoting.ui.model.productscreen.ContestProductScreenViewEffect
import com.norlenex.contestvoting.ui.model.productscreen.ContestProductScreenViewState
import com.norlenex.contestvoting.usecase.ContestVotingUseCase

import io.reactivex.rxjava3.disposables.CompositeDisposable

import timber.log.Timber

internal class ContestProductScreenViewModel(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    val resourceProvider: ResourceProvider,
    private val contestVotingUseCase: ContestVotingUseCase,
) : BaseViewModel<ContestProductScreenViewState, ContestProductScreenViewEffect, ContestProductScreenIntent>(
    rxAndroidTransformer,
    compositeDisposable,
) {
    /**
     * Set only by ScreenStarted and rewritten on return from voting; it stays null if the start
     * intent carried no product, and then the vote button does nothing.
     */
    private var productData: ContestProduct? = null

    private val initialState = ContestProductScreenViewState()

    override fun createInitialState(): ContestProductScreenViewState = initialState

    override fun reduce(oldState: ContestProductScreenViewState, intent: ContestProductScreenIntent) {
        when (intent) {
            is ContestProductScreenIntent.ScreenStarted -> handleScreenStarted(intent)
            // Back and the category title both just close the screen.
            ContestProductScreenIntent.BackButtonClicked -> postEffectValue(ContestProductScreenViewEffect.CloseScreen)
            ContestProductScreenIntent.VoteButtonClicked -> handleVoteButtonClicked()
            is ContestProductScreenIntent.BackFromVotingScreen -> handleBackFromVoting(intent.wasVoteDescriptionSent)
            ContestProductScreenIntent.CategoryTitleClicked -> postEffectValue(ContestProductScreenViewEffect.CloseScreen)
        }
    }

    private fun handleScreenStarted(intent: ContestProductScreenIntent.ScreenStarted) {
        // A null product leaves both the cache and the initial state untouched.
        intent.productData?.let {
            productData = it
            updateState(it)
        }
    }

    private fun handleBackFromVoting(wasVoteDescriptionSent: Boolean) {
        postEffectValue(ContestProductScreenViewEffect.ShowSnackbarAfterVoting(wasVoteDescriptionSent))
        // A later vote click reopens the sheet after false (VOTED_WITHOUT_DESCRIPTION) and is
        // ignored after true (VOTED_WITH_DESCRIPTION).
        val voteType = if (wasVoteDescriptionSent) VoteType.VOTED_WITH_DESCRIPTION else VoteType.VOTED_WITHOUT_DESCRIPTION
        productData = productData?.copy(voteType = voteType)
        productData?.let { updateState(it) }
    }

    private fun handleVoteButtonClicked() {
        with(productData ?: return) {
            // Only NO_VOTE and VOTED_WITHOUT_DESCRIPTION lead anywhere; any other vote type
            // ignores the click.
            when (voteType) {
                VoteType.NO_VOTE -> sendVoteAndContinue(this)
                VoteType.VOTED_WITHOUT_DESCRIPTION -> openVoteBottomSheet(this)
                else -> Unit
            }
        }
    }

    private fun sendVoteAndContinue(product: ContestProduct) {
        // On success the cached productData keeps its old vote type until BackFromVotingScreen
        // arrives, while the sheet receives the copy from toVotedProduct(). A failure is logged
        // and shown as a message, and the screen is left as it was.
        rxSubscribeMaybe(
            contestVotingUseCase.voteForProduct(product),
            onSuccess = { openVoteBottomSheet(product.toVotedProduct()) },
            onError = {
                Timber.e("contest vote error: $it")
                sendEffect(
                    CommonEffect(CommonEffectData.Message(resourceProvider.getString(R.string.contest_voting_vote_error)))
                )
            },
        )
    }

    private fun openVoteBottomSheet(product: ContestProduct) {
        postEffectValue(ContestProductScreenViewEffect.OpenVoteBottomSheet(product))
    }

    private fun updateState(contestProduct: ContestProduct) {
        // Builds a new state instead of copying currentState, so any state field not set here goes
        // back to its default.
        postState(
            ContestProductScreenViewState(
                title = contestProduct.title,
                author = contestProduct.author,
                categoryName = contestProduct.category,
                description = contestProduct.shortDescription,
                imageUrl = contestProduct.imageUrl,
                voteType = contestProduct.voteType,
            )
        )
    }
}
