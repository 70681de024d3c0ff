/*
 * Shows one contest product and lets the user vote for it. Taps become intents for the view model,
 * and renderState draws the returned state. handleEffect shows a snackbar, opens the voting bottom
 * sheet, or finishes. The product arrives as a Parcelable extra from createIntent; onCreate reads
 * it, removes it and sends it in ScreenStarted. When the sheet closes, its callback sends
 * BackFromVotingScreen, which lets the view model update the vote state.
 */
package com.norlenex.contestvoting.ui.productscreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.norlenex.contestvoting.R
import com.norlenex.contestvoting.data.domain.ContestProduct
import com.norlenex.contestvoting.data.domain.VoteType
import com.norlenex.contestvoting.databinding.AContestProductScreenBinding
import com.norlenex.contestvoting.ui.model.productscreen.ContestProductScreenIntent
import com.norlenex.contestvoting.ui.model.productscreen.ContestProductScreenViewEffect
import com.norlenex.contestvoting.ui.model.productscreen.ContestProductScreenViewState
import com.norlenex.contestvoting.ui.votingbottomsheet.ContestVotingBottomSheet
import com.velvaren.empikapp.extension.getParcelableExtraAndRemove
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.mvi.ui.BaseMVIActivity
import com.velvaren.norlenex.design.utils.SnackbarHelper
import com.velvaren.norlenex.design.views.setTextOrHide
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

/**
 * One contest product: its cover, author and description, and the vote button; the category
 * button leads back to the category.
 */
internal class ContestProductScreenActivity :
    BaseMVIActivity<ContestProductScreenViewState, ContestProductScreenViewEffect, ContestProductScreenIntent, ContestProductScreenViewModel>(),
    KoinScopeComponent {

    /**
     * The Koin scope is created lazily, bound to this activity, on first access.
     */
    override val scope: Scope by lazy { createScope(this) }

    override val viewModel: ContestProductScreenViewModel by viewModel()

    /**
     * A single lazy binding backs both setContentView and rootView, so both refer to the same
     * views.
     */
    private val viewBinding by lazy { AContestProductScreenBinding.inflate(layoutInflater) }

    override val rootView: View get() = viewBinding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        with(viewBinding) {
            toolbar.setOnBackIconViewClicked { sendIntent(ContestProductScreenIntent.BackButtonClicked) }
            primaryButton.setOnClickAntiSpam { sendIntent(ContestProductScreenIntent.VoteButtonClicked) }
            secondaryButton.setOnClickAntiSpam { sendIntent(ContestProductScreenIntent.CategoryTitleClicked) }
        }
        // A recreated screen reads null here and keeps the product its view model already has.
        sendIntent(ContestProductScreenIntent.ScreenStarted(intent.getParcelableExtraAndRemove(EXTRA_PRODUCT_DATA)))
    }

    override fun renderState(viewState: ContestProductScreenViewState) {
        with(viewBinding) {
            // The toolbar title and the category button change only when a category name is
            // present; otherwise they keep their previous text.
            viewState.categoryName?.let { toolbar.setTitle(it) }
            productName setTextOrHide viewState.title
            productPrice setTextOrHide viewState.author
            productDescription setTextOrHide viewState.description
            productImage.loadImage(viewState.imageUrl)
            viewState.categoryName?.let { secondaryButton.setText(it) }
            // The badge appears for either kind of own vote.
            badgeImage.isVisible =
                viewState.voteType == VoteType.VOTED_WITH_DESCRIPTION || viewState.voteType == VoteType.VOTED_WITHOUT_DESCRIPTION
            // Voting is possible with no vote yet, or to add a description to a vote sent without
            // one. VOTED_WITH_DESCRIPTION and VOTED_FOR_OTHER_PRODUCT disable the button.
            primaryButton.isEnabled =
                viewState.voteType == VoteType.NO_VOTE || viewState.voteType == VoteType.VOTED_WITHOUT_DESCRIPTION
            // Example: VOTED_WITHOUT_DESCRIPTION gives the add-description label on an enabled
            // button. Every other vote type shows the vote label, including the disabled ones.
            primaryButton.setText(
                getString(
                    if (viewState.voteType == VoteType.VOTED_WITHOUT_DESCRIPTION) R.string.contest_product_add_description
                    else R.string.contest_product_vote
                )
            )
        }
    }

    /**
     * The snackbar text depends on whether the vote went out with a description.
     */
    override fun handleEffect(viewEffect: ContestProductScreenViewEffect) {
        when (viewEffect) {
            is ContestProductScreenViewEffect.ShowSnackbarAfterVoting -> SnackbarHelper.make(viewBinding.root)
                .setText(
                    if (viewEffect.wasDescriptionSent) R.string.contest_snackbar_voted_with_description
                    else R.string.contest_snackbar_voted_without_description
                ).show()
            is ContestProductScreenViewEffect.OpenVoteBottomSheet ->
                ContestVotingBottomSheet.newInstance(viewEffect.productData) {
                    // The sheet's result is passed back to the view model as is.
                    sendIntent(ContestProductScreenIntent.BackFromVotingScreen(it))
                }.show(supportFragmentManager, "ContestVotingBottomSheet")
            ContestProductScreenViewEffect.CloseScreen -> finish()
        }
    }

    companion object {
        private const val EXTRA_PRODUCT_DATA = "EXTRA_PRODUCT_DATA"

        /**
         * ContestProduct is Parcelable, so it can travel whole in the extra that onCreate reads
         * once and removes.
         */
        fun createIntent(context: Context, product: ContestProduct): Intent =
            Intent(context, ContestProductScreenActivity::class.java).putExtra(EXTRA_PRODUCT_DATA, product)
    }
}
