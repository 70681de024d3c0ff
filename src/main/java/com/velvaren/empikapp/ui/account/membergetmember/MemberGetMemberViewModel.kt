/*
 * Drives the member-get-member screen in MVI style: reduce turns each intent into a new state, a
 * one-off effect, or both. A data request either checks eligibility and fetches the user's code
 * first, or goes straight to applying the remote config. Applying the config picks the view type
 * and fills the texts, dates and links. Generate, copy, share and rules actions log analytics,
 * then act on values held in the current state. Each update copies the state it was given, so
 * fetched fields carry forward into the config step.
 */
package com.velvaren.empikapp.ui.account.membergetmember

import com.velvaren.empikapp.analytics.toAnalyticsViewType
import com.velvaren.empikapp.extension.parseDate
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.mvi.CommonEffect
import com.velvaren.empikapp.mvi.CommonEffectData
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.main.usecase.GetMemberGetMemberUseCase
import com.velvaren.empikapp.ui.account.membergetmember.model.MemberGetMemberIntent
import com.velvaren.empikapp.ui.account.membergetmember.model.MemberGetMemberViewEffect
import com.velvaren.empikapp.ui.account.membergetmember.model.MemberGetMemberViewState
import com.velvaren.empikapp.ui.account.membergetmember.model.ViewType
import com.velvaren.norlenex.analytics.AnalyticsHelper
import io.reactivex.rxjava3.disposables.CompositeDisposable

class MemberGetMemberViewModel(
    private val rxTransformer: IRxAndroidTransformer,
    private val disposables: CompositeDisposable,
    private val url: String?,
    private val usageCount: Int,
    private val blocked: Boolean,
    private val useCase: GetMemberGetMemberUseCase,
    private val analyticsHelper: AnalyticsHelper,
    private val userSession: UserSession,
) : BaseViewModel<MemberGetMemberViewState, MemberGetMemberViewEffect, MemberGetMemberIntent>(rxTransformer, disposables) {

    /**
     * Built once, so createInitialState always returns this instance. The url argument seeds the
     * state's code. The state's url is only filled later from the remote config.
     */
    private val initialState = MemberGetMemberViewState(code = url, blocked = blocked, usageCount = usageCount)

    override fun createInitialState() = initialState

    override fun reduce(oldState: MemberGetMemberViewState, intent: MemberGetMemberIntent) {
        when (intent) {
            MemberGetMemberIntent.DataRequested -> {
                // A code fetched in an earlier step is only kept if later steps build on the state
                // it was stored in.
                checkUserAndRequestCodeIfNeeded(oldState)
            }
            is MemberGetMemberIntent.RulesClicked -> {
                // Posts nothing when the config has not yet supplied a url.
                openRules(oldState.url)
            }
            MemberGetMemberIntent.GenerateCodeClicked -> {
                generateCode(oldState)
            }
            MemberGetMemberIntent.CopyCodeClicked -> {
                copyCode(oldState.code)
            }
            MemberGetMemberIntent.InviteFriendsClicked -> {
                shareCode(oldState)
            }
            MemberGetMemberIntent.BackButtonClicked -> {
                postEffectValue(MemberGetMemberViewEffect.GoToPreviousScreen)
            }
            MemberGetMemberIntent.BlockedDialogConfirmClicked -> {
                // Unlike RulesClicked, this passes the url on even when it is null.
                postEffectValue(MemberGetMemberViewEffect.GoToContestRules(oldState.url))
            }
            MemberGetMemberIntent.CloseScreen -> {
                postEffectValue(MemberGetMemberViewEffect.GoToPreviousScreen)
            }
        }
    }

    private fun checkUserAndRequestCodeIfNeeded(state: MemberGetMemberViewState) {
        if (state.isCodeRequestNeeded) {
            // Posts nothing here while eligibility is pending; the view type is only set once the
            // config is applied.
            rxSubscribeMaybe(
                useCase.isUserEligible(),
                { isUserEligible ->
                    if (isUserEligible) {
                        // Does not touch the code; applyProgramConfig runs inside
                        // requestCodeIfNeeded.
                        requestCodeIfNeeded(state)
                    } else {
                        postEffectValue(MemberGetMemberViewEffect.ShowContestNotAvailableForUser)
                    }
                }
            )
        } else {
            // Uses the code already in the state to pick between ContestOngoing and ContestJoin.
            applyProgramConfig(state)
        }
    }

    private fun copyCode(code: String?) {
        analyticsHelper.logMemberGetMemberCopyCode()
        // The analytics event is logged even when there is no code to copy.
        code?.let {
            postEffectValue(MemberGetMemberViewEffect.CopyCodeToClipboard(it))
        }
    }

    /**
     * The loading state is posted before the request, and on error it is reset before the server
     * error effect is posted.
     */
    private fun generateCode(state: MemberGetMemberViewState) {
        logSubscriptionIds()
        // Both callbacks copy the state captured here, not any state posted while the request
        // runs.
        postState(state.copy(loading = true))

        rxSubscribe(
            source = useCase.generateCode(),
            onSuccess = {
                postState(state.copy(viewType = ViewType.ContestOngoing, loading = false, code = it.code))
            },
            onError = {
                postState(state.copy(loading = false))
                postEffect(CommonEffect(CommonEffectData.ServerError(null)))
            }
        )
    }

    private fun applyProgramConfig(state: MemberGetMemberViewState) {
        // When no config is returned, nothing is posted, so loading and the view type keep their
        // previous values.
        val config = useCase.getRemoteConfig()

        config?.let {
            // A missing flag counts as disabled, which leads to ContestFinished.
            val isProgramEnabled = it.programEnabled ?: false
            val viewType = resolveViewType(isProgramEnabled, state)
            analyticsHelper.logMemberGetMemberScreen(viewType.toAnalyticsViewType())
            postState(state.copy(
                viewType = viewType,
                loading = false,
                bullet1 = it.bullet1,
                bullet2 = it.bullet2,
                bullet3 = it.bullet3,
                endDate = it.endDate?.parseDate(),
                presentationEndDate = it.presentationEndDate?.parseDate(),
                url = it.url,
                shareText = it.shareText,
                description = it.description,
                prizeInfo = it.prizeInfo))
        }
    }

    /**
     * Program on, code "X7" gives ContestOngoing; program on, code null gives ContestJoin; program
     * off gives ContestFinished whatever the code.
     */
    private fun resolveViewType(isProgramEnabled: Boolean, state: MemberGetMemberViewState): ViewType = if (!isProgramEnabled) {
        ViewType.ContestFinished
    } else if (state.code != null) {
        ViewType.ContestOngoing
    } else {
        ViewType.ContestJoin
    }

    private fun requestCodeIfNeeded(state: MemberGetMemberViewState) {
        rxSubscribe(
            useCase.getMemberGetMember(),
            onSuccess = {
                applyProgramConfig(
                    state.copy(
                        code = it.code,
                        usageCount = it.usageCount
                    )
                )
                if (it.blocked) {
                    // Posted after the config state, so the screen is already populated when the
                    // blocked message appears.
                    postEffectValue(MemberGetMemberViewEffect.ShowContestBlockedForUser)
                }
            },
            onError = {
                applyProgramConfig(state)
            }
        )
    }

    private fun openRules(url: String?) {
        analyticsHelper.logMemberGetMemberRules()
        url?.let {
            postEffectValue(MemberGetMemberViewEffect.OpenBrowser(url))
        }
    }

    private fun logSubscriptionIds() {
        // Logs the user's ongoing subscription definition ids as a string alongside the generate
        // event.
        analyticsHelper.logMemberGetMemberGenerateCode(userSession.getOngoingSubscriptionsDefinitionIdsAsString())
    }

    private fun shareCode(state: MemberGetMemberViewState) {
        analyticsHelper.logMemberGetMemberInviteFriends()
        // Needs both values. Share text "Join with [kod]" and code "AB12" give "Join with AB12".
        if (state.code != null && state.shareText != null) {
            postEffectValue(MemberGetMemberViewEffect.ShareCode(
                state.shareText.replace("[kod]", state.code)
            ))
        }
    }

    companion object
}
