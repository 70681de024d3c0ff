/*
 * The actions the invite-friends screen can send, covering both taps and screen-level requests;
 * every case is an object with no data.
 */
package com.velvaren.empikapp.ui.account.membergetmember.model

sealed class MemberGetMemberIntent {
    object DataRequested : MemberGetMemberIntent()
    object RulesClicked : MemberGetMemberIntent()
    object GenerateCodeClicked : MemberGetMemberIntent()
    object CopyCodeClicked : MemberGetMemberIntent()
    object InviteFriendsClicked : MemberGetMemberIntent()
    object BackButtonClicked : MemberGetMemberIntent()
    object BlockedDialogConfirmClicked : MemberGetMemberIntent()
    object CloseScreen : MemberGetMemberIntent()
}
