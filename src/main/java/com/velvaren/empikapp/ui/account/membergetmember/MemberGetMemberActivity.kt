/*
 * Shows the member-get-member contest screen as an MVI activity: the code, usage count and request
 * flag come in as intent extras and are handed to a Koin-scoped view model. onCreate sends
 * DataRequested, and each view state then draws one of three layouts (join, ongoing or finished)
 * chosen by its viewType. View effects carry out one-off actions such as opening the browser,
 * copying or sharing the code, showing dialogs and leaving the screen. The Koin scope is created
 * the first time it is used and closed in onDestroy.
 */
package com.velvaren.empikapp.ui.account.membergetmember

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.AMemberGetMemberBinding
import com.velvaren.empikapp.extension.copyToClipboard
import com.velvaren.empikapp.extension.dimenPx
import com.velvaren.empikapp.extension.formatTimestamp
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.highlightRange
import com.velvaren.empikapp.extension.openUrl
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.setTopMargin
import com.velvaren.empikapp.extension.setVisible
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.extension.showDialog
import com.velvaren.empikapp.extension.shareText
import com.velvaren.empikapp.mvi.ui.BaseMVIActivity
import com.velvaren.empikapp.ui.account.membergetmember.model.MemberGetMemberIntent
import com.velvaren.empikapp.ui.account.membergetmember.model.MemberGetMemberViewEffect
import com.velvaren.empikapp.ui.account.membergetmember.model.MemberGetMemberViewState
import com.velvaren.empikapp.ui.account.membergetmember.model.ViewType
import com.velvaren.empikapp.util.sharing.ShareDestination
import com.velvaren.norlenex.design.utils.SnackbarHelper
import com.velvaren.norlenex.design.views.ConfirmDialog
import org.koin.android.compat.ScopeCompat
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

@StabilityInferred(parameters = 0)
internal class MemberGetMemberActivity :
    BaseMVIActivity<MemberGetMemberViewState, MemberGetMemberViewEffect, MemberGetMemberIntent, MemberGetMemberViewModel>(),
    KoinScopeComponent {

    /**
     * Stays null when the extra is absent or was put as null.
     */
    private val memberCode: String? by lazy { intent.getStringExtra(MEMBER_GET_MEMBER_CODE) }
    /**
     * A null usageCount passed to createIntent stores no usable Int, so it reads back as the
     * default 0.
     */
    private val usageCount: Int by lazy { intent.getIntExtra(MEMBER_GET_MEMBER_USAGE_COUNT, 0) }
    private val requestCode: Boolean by lazy { intent.getBooleanExtra(MEMBER_GET_MEMBER_REQUEST_CODE, false) }

    /**
     * Created on first access, which is normally when the view model delegate resolves; onDestroy
     * closes it.
     */
    override val scope: Scope by lazy { createScope(this) }
    /**
     * The three lazy extras are read when the view model is first resolved and passed in the order
     * code, usageCount, requestCode.
     */
    override val viewModel: MemberGetMemberViewModel by ScopeCompat.viewModel(
        scope,
        this,
        MemberGetMemberViewModel::class.java,
        parameters = { parametersOf(memberCode, usageCount, requestCode) }
    )
    /**
     * The same container also hosts the "code copied" snackbar.
     */
    override fun getMainContainer(): View = binding.contentContainer
    /**
     * Inflated on first access; onCreate sets it as the content view before any state is rendered
     * into it.
     */
    private val binding: AMemberGetMemberBinding by lazy { AMemberGetMemberBinding.inflate(layoutInflater) }

    companion object {
        private const val MEMBER_GET_MEMBER_CODE = "MEMBER_GET_MEMBER_CODE"
        private const val MEMBER_GET_MEMBER_USAGE_COUNT = "MEMBER_GET_MEMBER_USAGE_COUNT"
        private const val MEMBER_GET_MEMBER_REQUEST_CODE = "MEMBER_GET_MEMBER_REQUEST_CODE"

        /**
         * The keys are private, so this is the only way shown to fill the extras this activity
         * reads; requestCode defaults to false.
         */
        fun createIntent(
            code: String?,
            usageCount: Int?,
            context: Context,
            requestCode: Boolean = false
        ): Intent {
            return Intent(context, MemberGetMemberActivity::class.java).apply {
                putExtra(MEMBER_GET_MEMBER_CODE, code)
                putExtra(MEMBER_GET_MEMBER_USAGE_COUNT, usageCount)
                putExtra(MEMBER_GET_MEMBER_REQUEST_CODE, requestCode)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Observation and listeners are set up before DataRequested is sent, so the first state
        // and effect find the layout and handlers in place.
        observeViewModel()
        initListeners()
        sendIntent(MemberGetMemberIntent.DataRequested)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy so the scope holding the view model is released last.
        closeScope()
    }

    override fun handleViewEffect(viewEffect: MemberGetMemberViewEffect) {
        when (viewEffect) {
            is MemberGetMemberViewEffect.OpenBrowser -> openUrl(viewEffect.url, true)
            is MemberGetMemberViewEffect.CopyCodeToClipboard -> {
                // Copies the code, then confirms it with a snackbar anchored to contentContainer.
                copyToClipboard("share_code", viewEffect.code)
                showCopiedSnackbar()
            }
            // Leaves through the normal back handling rather than calling finish directly.
            MemberGetMemberViewEffect.GoToPreviousScreen -> onBackPressed()
            is MemberGetMemberViewEffect.ShareCode -> shareText(
                text = viewEffect.code,
                shareDestination = ShareDestination.MgmShare
            )
            MemberGetMemberViewEffect.ShowContestBlockedForUser -> showContestBlocked()
            is MemberGetMemberViewEffect.GoToContestRules -> openContestRules(viewEffect.url)
            MemberGetMemberViewEffect.ShowContestNotAvailableForUser -> showContestNotAvailable()
        }
    }

    override fun renderViewState(viewState: MemberGetMemberViewState) {
        when (viewState.viewType) {
            ViewType.ContestJoin -> renderContestJoin(viewState)
            ViewType.ContestOngoing -> renderContestOngoing(viewState)
            ViewType.ContestFinished -> renderContestFinished()
            // A null viewType leaves all content views as they were, but the progress bar below is
            // still updated.
            null -> {}
        }
        binding.progressBar.setVisible(viewState.isLoading)
    }

    /**
     * Join layout: the main button sends GenerateCodeClicked and the stats are hidden. The
     * listener and texts are set again on every render of this state.
     */
    private fun renderContestJoin(state: MemberGetMemberViewState) = with(binding) {
        renderDescriptions(state)
        renderContestEndDate(state)
        statsGroup.hide()
        codeHint.hide()
        actionButton.setOnClickAntiSpam {
            sendIntent(MemberGetMemberIntent.GenerateCodeClicked)
        }
        actionButton.text = getString(R.string.member_get_member_generate_code)
        actionButton.show()
        disclaimerText.show()
        codeHint.hide()
        disclaimerIcon.show()
        // The button's top margin depends on the layout, so each render sets it from its own
        // dimen.
        actionButton.setTopMargin(dimenPx(R.dimen.member_get_member_cta_margin_join))
        disclaimerText.text = getString(R.string.member_get_member_header)
    }

    /**
     * Ongoing layout: the button sends InviteFriendsClicked and the code view sends
     * CopyCodeClicked. Caption, code and prize info are applied only when they are non-null, so
     * otherwise the views keep what an earlier render put there.
     */
    private fun renderContestOngoing(state: MemberGetMemberViewState) = with(binding) {
        renderDescriptions(state)
        renderContestEndDate(state)
        infoGroup.show()
        codeHint.hide()
        statsGroup.show()
        actionButton.setOnClickAntiSpam {
            sendIntent(MemberGetMemberIntent.InviteFriendsClicked)
        }
        actionButton.text = getString(R.string.member_get_member_invite_friends)
        state.caption?.let(statsLabel::setText)
        state.memberCode?.let {
            codeView.text = it
            codeView.setOnClick { sendIntent(MemberGetMemberIntent.CopyCodeClicked) }
        }
        actionButton.show()
        disclaimerText.show()
        codeHint.hide()
        disclaimerIcon.show()
        actionButton.setTopMargin(dimenPx(R.dimen.member_get_member_cta_margin_ongoing))
        // The usage count is put into a format string, so with usageCount 3 the text is that
        // string filled with 3.
        statsCaption.text = getString(R.string.member_get_member_usage_count, state.usageCount)
        state.prizeInfo?.let {
            infoMessage.text = it
            // It is only made visible here and never hidden in this method.
            infoMessage.visibility = View.VISIBLE
        }
        disclaimerText.text = getString(R.string.member_get_member_header)
    }

    /**
     * Confirming sends BlockedDialogConfirmClicked and cancelling sends CloseScreen; the view
     * model decides what follows.
     */
    private fun showContestBlocked() {
        val dialog = ConfirmDialog.createIconDialog(
            upperText = getString(R.string.member_get_member_blocked_dialog_title),
            confirmButtonText = getString(R.string.member_get_member_blocked_dialog_confirm),
            cancelButtonText = getString(R.string.member_get_member_blocked_dialog_cancel),
            lowerText = getString(R.string.member_get_member_blocked_dialog_body)
        ).withConfirmCallback {
            sendIntent(MemberGetMemberIntent.BlockedDialogConfirmClicked)
        }.withDialogCancelCallback {
            sendIntent(MemberGetMemberIntent.CloseScreen)
        }
        dialog.showDialog(supportFragmentManager, "BLOCKED_DIALOG_TAG")
    }

    /**
     * Finished layout: renderDescriptions is not called, so the title, label and body keep their
     * earlier text. statsValue, which holds the end date, is hidden.
     */
    private fun renderContestFinished() = with(binding) {
        statsGroup.hide()
        infoGroup.hide()
        actionButton.hide()
        statsValue.hide()
        codeHint.show()
        disclaimerText.text = getString(R.string.member_get_member_contest_finished_header)
        disclaimerText.show()
        disclaimerIcon.show()
    }

    /**
     * Each text view is overwritten only when its field is non-null; infoGroup is shown in every
     * case.
     */
    private fun renderDescriptions(state: MemberGetMemberViewState) = with(binding) {
        state.title?.let { titleView.text = buildHighlightedText(it, this@MemberGetMemberActivity) }
        state.label?.let { firstLabel.text = buildHighlightedText(it, this@MemberGetMemberActivity) }
        state.body?.let { infoBody.text = buildHighlightedText(it, this@MemberGetMemberActivity) }
        infoGroup.show()
    }

    /**
     * Has only a confirm button, and it sends CloseScreen; it uses the same fragment tag as the
     * blocked dialog.
     */
    private fun showContestNotAvailable() {
        ConfirmDialog.createIconDialog(
            upperText = getString(R.string.member_get_member_not_available_title),
            confirmButtonText = getString(R.string.dialog_ok),
            lowerText = getString(R.string.member_get_member_not_available_body)
        ).withConfirmCallback {
            sendIntent(MemberGetMemberIntent.CloseScreen)
        }.also { dialog ->
            dialog.showDialog(supportFragmentManager, "BLOCKED_DIALOG_TAG")
        }
    }

    private fun renderContestEndDate(state: MemberGetMemberViewState) {
        // With no end date, statsValue keeps its previous text.
        state.contestEndDate?.let { date ->
            binding.statsValue.text =
                getString(R.string.member_get_member_contest_end_date, formatTimestamp(date.time))
        }
    }

    private fun openContestRules(url: String?) {
        url?.let { openUrl(it) }
        // The screen finishes even when url is null and nothing is opened.
        finish()
    }

    private fun showCopiedSnackbar() {
        val message = getString(R.string.member_get_member_code_copied)
        SnackbarHelper.showMessage(binding.contentContainer, message)
    }

    // Text between "[" and "]" is shown highlighted, with the brackets removed
    private fun buildHighlightedText(mainText: String, context: Context): SpannableString {
        // Only the first '[' and the first ']' set the range, while every bracket is removed. For
        // "Win [a prize] now", startIndex is 4 and endIndex is 12 - 1 = 11. In "Win a prize now",
        // "a prize" spans 4 to 10, so 11 is the index just past it, because the removed '[' shifts
        // the text by one.
        return if (mainText.contains("[") && mainText.contains("]")) {
            val startIndex = mainText.indexOf("[")
            val endIndex = mainText.indexOf("]") - 1
            val highlightedTextColor = ContextCompat.getColor(context, R.color.member_get_member_highlight)

            mainText
                .replace("[", "")
                .replace("]", "")
                .highlightRange(startIndex, endIndex, highlightedTextColor)
        } else {
            SpannableString(mainText)
        }
    }

    /**
     * These two listeners are fixed; the main button's listener is set again on each render
     * instead. statValue1 sends RulesClicked and the close button sends BackButtonClicked.
     */
    private fun initListeners() {
        binding.statValue1.setOnClickAntiSpam {
            sendIntent(MemberGetMemberIntent.RulesClicked)
        }
        binding.closeButton.setOnClickAntiSpam {
            sendIntent(MemberGetMemberIntent.BackButtonClicked)
        }
    }
}
