/*
 * Declares the store for the invite-friends badge and highlight flags and the banner's next
 * visible date, which is kept as a plain string.
 */
package com.velvaren.empikapp.ui.account.main.data

interface IMemberGetMemberStoreManager {
    fun setInviteFriendsBadgeShown(shown: Boolean)
    fun getMgmBannerNextVisibleDate(): String
    fun isInviteFriendsBadgeShown(): Boolean
    fun setInviteFriendsHighlightShown(shown: Boolean)
    fun setMgmBannerNextVisibleDate(date: String)
    fun resetInviteFriendsState()
    fun isInviteFriendsHighlightShown(): Boolean
}
