/*
 * A bottom sheet that shows contest rules text with a tappable rules link and opens a rules screen
 * when the link is tapped. When the view is created, it sends ScreenStarted, the view model posts
 * a new state, and each state makes the sheet rebind its HTML text and link handler. Tapping the
 * link sends RulesLinkClicked, the view model answers with an OpenRulesScreen effect, and the
 * connector in that effect builds the Intent that gets started.
 */
package com.norlenex.contestvoting.ui.detailsbottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import com.velvaren.empikapp.mvi.ui.BaseMVIBottomSheetModal
import com.velvaren.empikapp.ui.common.CustomActionsLinkMovementMethod
import com.velvaren.empikapp.util.ViewUtils
import com.velvaren.empikapp.util.autoClearedBinding
import com.velvaren.norlenex.design.utils.fromHtml
import com.norlenex.contestvoting.R
import com.norlenex.contestvoting.databinding.VContestDetailsBottomSheetBinding
import com.norlenex.contestvoting.ui.IContestVotingConnector
import com.norlenex.contestvoting.ui.model.detailsbottomsheet.ContestDetailsBottomSheetIntent
import com.norlenex.contestvoting.ui.model.detailsbottomsheet.ContestDetailsBottomSheetViewEffect
import com.norlenex.contestvoting.ui.model.detailsbottomsheet.ContestDetailsBottomSheetViewState

class ContestDetailsBottomSheet : BaseMVIBottomSheetModal<ContestDetailsBottomSheetViewState, ContestDetailsBottomSheetViewEffect, ContestDetailsBottomSheetIntent, ContestDetailsBottomSheetViewModel>() {
    override val viewModel: ContestDetailsBottomSheetViewModel by scope.inject()
    /**
     * Assigned in createContentView, so it must not be read before the content view exists.
     */
    private var viewBinding by autoClearedBinding<VContestDetailsBottomSheetBinding>()

    companion object {
        fun newInstance(): ContestDetailsBottomSheet = ContestDetailsBottomSheet()
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): ScrollView {
        return VContestDetailsBottomSheetBinding.inflate(inflater, container, false).also {
            viewBinding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This triggers the state that makes onViewState fill in the rules text.
        sendIntent(ContestDetailsBottomSheetIntent.ScreenStarted)
    }

    override fun onViewEffect(viewEffect: ContestDetailsBottomSheetViewEffect) {
        when (viewEffect) {
            is ContestDetailsBottomSheetViewEffect.OpenRulesScreen -> startRulesScreen(
                contestVotingConnector = viewEffect.contestVotingConnectorInstance,
                title = viewEffect.title,
                url = viewEffect.url,
            )
        }
    }

    /**
     * The fields of viewState are not read, so every delivered state rebinds the same text and
     * link handler.
     */
    override fun onViewState(viewState: ContestDetailsBottomSheetViewState) {
        bindRulesText()
    }

    private fun startRulesScreen(contestVotingConnector: IContestVotingConnector, title: String, url: String) {
        // The connector builds the Intent from this context plus the title and url that the effect
        // carries.
        startActivity(contestVotingConnector.createRulesIntent(requireContext(), title, url))
    }

    private fun bindRulesText() {
        // Maps a link target in the HTML text to the action run when it is tapped. Here the action
        // hands the click to the view model instead of opening the link directly.
        val linksMap = hashMapOf(
            "VELVAREN_CONTEST_REGULATIONS" to Runnable { sendIntent(ContestDetailsBottomSheetIntent.RulesLinkClicked) },
        )

        viewBinding.titleText.let { textView ->
            textView.text = getString(R.string.e).fromHtml()
            // The trailing lambda copies the text view's link through ViewUtils.
            textView.movementMethod = CustomActionsLinkMovementMethod(linksMap) { ViewUtils.copyLink(textView) }
        }
    }
}
