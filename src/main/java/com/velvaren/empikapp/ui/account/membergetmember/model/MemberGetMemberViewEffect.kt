/*
 * One-off events for the invite-friends screen: navigation, dialogs, clipboard and sharing. Cases
 * that act on a code or an address carry it, and GoToContestRules alone allows that address to be
 * null.
 */
package com.velvaren.empikapp.ui.account.membergetmember.model

sealed class MemberGetMemberViewEffect {
    object GoToPreviousScreen : MemberGetMemberViewEffect()
    object ShowContestBlockedForUser : MemberGetMemberViewEffect()
    object ShowContestNotAvailableForUser : MemberGetMemberViewEffect()
    data class OpenBrowser(val url: String) : MemberGetMemberViewEffect()
    data class CopyCodeToClipboard(val code: String) : MemberGetMemberViewEffect()
    data class ShareCode(val code: String) : MemberGetMemberViewEffect()
    data class GoToContestRules(val url: String?) : MemberGetMemberViewEffect()
}
