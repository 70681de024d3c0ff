/*
 * Shows the vote-description bottom sheet for one contest product and passes user actions to
 * ContestVotingBottomSheetViewModel as intents. newInstance puts the product into the arguments
 * bundle, and onViewCreated reads it back to send ScreenStarted, which must reach the view model
 * before a vote is sent. Each new state binds the comment input, the vote and skip controls and
 * the rules link again. A Dismiss effect, whether it comes from voting, skipping or cancelling,
 * first hands its flag to the dismiss callback and then closes the sheet. An OpenRulesScreen
 * effect starts the web page intent built by the connector.
 */
package com.norlenex.contestvoting.ui.votingbottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.mvi.ui.BaseMVIBottomSheetModal
import com.velvaren.empikapp.ui.common.CustomActionsLinkMovementMethod
import com.velvaren.empikapp.util.ViewUtils
import com.velvaren.empikapp.util.viewLifecycle
import com.velvaren.norlenex.design.utils.toHtml
import com.norlenex.contestvoting.R
import com.norlenex.contestvoting.data.domain.ContestProduct
import com.norlenex.contestvoting.databinding.VContestVotingBottomSheetBinding
import com.norlenex.contestvoting.ui.IContestVotingConnector
import com.norlenex.contestvoting.ui.model.votingbottomsheet.ContestVotingBottomSheetIntent
import com.norlenex.contestvoting.ui.model.votingbottomsheet.ContestVotingBottomSheetViewEffect
import com.norlenex.contestvoting.ui.model.votingbottomsheet.ContestVotingBottomSheetViewState

internal class ContestVotingBottomSheet : BaseMVIBottomSheetModal<
        ContestVotingBottomSheetViewState,
        ContestVotingBottomSheetViewEffect,
        ContestVotingBottomSheetIntent,
        ContestVotingBottomSheetViewModel,
        >() {

    companion object {
        fun newInstance(productData: ContestProduct, callback: (wasVoteDescriptionSent: Boolean) -> Unit): ContestVotingBottomSheet {
            return ContestVotingBottomSheet().apply {
                setOnDismissCallback(callback)
                arguments = Bundle().apply { putParcelable(EXTRA_PRODUCT_DATA, productData) }
            }
        }
        private const val EXTRA_PRODUCT_DATA = "EXTRA_PRODUCT_DATA"
    }

    override val viewModel: ContestVotingBottomSheetViewModel by scope.inject()

    /**
     * Receives true only after a description vote succeeded, and false for skip or cancel; while
     * null, dismissing reports nothing.
     */
    private var onDismissCallback: ((wasVoteDescriptionSent: Boolean) -> Unit)? = null

    private var viewBinding: VContestVotingBottomSheetBinding by viewLifecycle()

    override fun createContentView(inflater: LayoutInflater, viewParent: ViewGroup?): ConstraintLayout {
        val binding = VContestVotingBottomSheetBinding.inflate(inflater, viewParent, false)
        viewBinding = binding
        return binding.root
    }

    /**
     * Turns a cancel into an intent, so the view model answers with Dismiss(false) and the
     * callback learns that no description was sent.
     */
    override fun onCancel(dialog: DialogInterface) {
        sendIntent(ContestVotingBottomSheetIntent.DialogCanceled)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the arguments hold no product, no ScreenStarted is sent and the view model's product
        // is never set.
        arguments?.getParcelable<ContestProduct>(EXTRA_PRODUCT_DATA)?.let {
            sendIntent(ContestVotingBottomSheetIntent.ScreenStarted(productData = it))
        }
    }

    override fun onEffectReceived(viewEffect: ContestVotingBottomSheetViewEffect) {
        when (viewEffect) {
            is ContestVotingBottomSheetViewEffect.Dismiss -> {
                // The callback runs first and dismiss() second; any other effect type is ignored
                // here.
                onDismissCallback?.invoke(viewEffect.wasVoteDescriptionSent)
                dismiss()
            }
            is ContestVotingBottomSheetViewEffect.OpenRulesScreen -> openRulesScreen(viewEffect.connector, viewEffect.title, viewEffect.url)
            else -> Unit
        }
    }

    override fun onStateReceived(viewState: ContestVotingBottomSheetViewState) {
        // The text listener is reassigned on every state. On each text change it reports whether
        // the input is over its character limit, and the view model uses that report to enable or
        // disable the vote button.
        with(viewBinding) {
            commentInput.textChangeListener = { _, _ ->
                sendIntent(ContestVotingBottomSheetIntent.OnDescriptionCharacterInput(commentInput.isCharacterLimitExceeded()))
            }
            // Only a non-null error is passed to the input; a null error makes no call.
            viewState.error?.let(commentInput::setError)
            contestVoteBottomSheetVoteButton.isEnabled = viewState.enableButton
            contestVoteBottomSheetVoteButton.setOnClickAntiSpam {
                // Sends the current text as it is; the view model checks whether it is empty.
                sendIntent(ContestVotingBottomSheetIntent.VoteWithDescriptionButtonClicked(commentInput.getText()))
            }
            contestVoteBottomSheetSkipText.setOnClickAntiSpam {
                sendIntent(ContestVotingBottomSheetIntent.SkipDescriptionButtonClicked)
            }
            setupRulesLink()
        }
    }

    private fun openRulesScreen(connector: IContestVotingConnector, title: String, url: String) {
        startActivity(connector.createWebPageIntent(requireContext(), title, url))
    }

    private fun VContestVotingBottomSheetBinding.setupRulesLink() {
        // This runnable runs only for the link matched by the regulations key in the map; all
        // other links go to ViewUtils.handleLinkClick.
        val onRulesLinkClickedClickListener = Runnable { sendIntent(ContestVotingBottomSheetIntent.RulesLinkClicked) }
        val onLinkClick = { ViewUtils.handleLinkClick(labelOne) }
        labelOne.text = getString(R.string.contest_voting_rules_info).toHtml()
        labelOne.movementMethod = CustomActionsLinkMovementMethod(
            hashMapOf("VELVAREN_CONTEST_REGULATIONS" to onRulesLinkClickedClickListener),
           onLinkClick,
        )
    }

    fun setOnDismissCallback(onDismiss: ((wasVoteDescriptionSent: Boolean) -> Unit)?) {
        onDismissCallback = onDismiss
    }
}

// The names this screen uses for the views of its binding.
private val VContestVotingBottomSheetBinding.contestVoteBottomSheetVoteButton get() = submitButton
private val VContestVotingBottomSheetBinding.contestVoteBottomSheetSkipText get() = labelTwo
