/*
 * Persists the invite-friends badge flag, highlight flag and banner date through the injected
 * preferences, each under a fixed key in the companion object. Each setter writes to the same key
 * that its getter reads, so a value stays in sync only through this class. resetInviteFriendsState
 * writes all three keys back to fixed values in one call.
 */
package com.velvaren.empikapp.ui.account.main.data

import com.velvaren.empikapp.data.IMultiValueSharedPreferences

class MemberGetMemberStoreManager(
    private val userSpecificSharedPreferences: IMultiValueSharedPreferences,
) : IMemberGetMemberStoreManager {
    override fun setInviteFriendsBadgeShown(value: Boolean) {
        userSpecificSharedPreferences.setBoolean(INVITE_FRIENDS_CONTEST_BADGE_SHOWN, value)
    }

    /**
     * Returns the empty default when no date has been stored yet. This is the same value that
     * resetInviteFriendsState writes, so a reset store and a never-written store look alike to
     * callers.
     */
    override fun getMgmBannerNextVisibleDate(): String {
        return userSpecificSharedPreferences.getString(MGM_BANNER_NEXT_VISIBLE_DATE, "")
    }

    override fun isInviteFriendsBadgeShown(): Boolean {
        return userSpecificSharedPreferences.getBoolean(INVITE_FRIENDS_CONTEST_BADGE_SHOWN, false)
    }

    override fun setInviteFriendsHighlightShown(value: Boolean) {
        userSpecificSharedPreferences.setBoolean(INVITE_FRIENDS_CONTEST_HIGHLIGHT_SHOWN, value)
    }

    override fun setMgmBannerNextVisibleDate(date: String) {
        userSpecificSharedPreferences.putString(MGM_BANNER_NEXT_VISIBLE_DATE, date)
    }

    /**
     * Restores the badge flag and the date to the fallbacks their getters pass (false and empty).
     * Callers then see the same values as for a store that was never written.
     */
    override fun resetInviteFriendsState() {
        userSpecificSharedPreferences.setBoolean(INVITE_FRIENDS_CONTEST_BADGE_SHOWN, false)
        userSpecificSharedPreferences.setBoolean(INVITE_FRIENDS_CONTEST_HIGHLIGHT_SHOWN, false)
        userSpecificSharedPreferences.putString(MGM_BANNER_NEXT_VISIBLE_DATE, "")
    }

    /**
     * Uses the one-argument getBoolean, unlike isInviteFriendsBadgeShown. Its fallback for a
     * missing key comes from IMultiValueSharedPreferences, not from this class.
     */
    override fun isInviteFriendsHighlightShown(): Boolean {
        return userSpecificSharedPreferences.getBoolean(INVITE_FRIENDS_CONTEST_HIGHLIGHT_SHOWN)
    }

    /**
     * The key strings name stored entries, so renaming one leaves the old value unread under the
     * previous key.
     */
    companion object {
        private const val INVITE_FRIENDS_CONTEST_BADGE_SHOWN = "INVITE_FRIENDS_CONTEST_BADGE_SHOWN"
        private const val INVITE_FRIENDS_CONTEST_HIGHLIGHT_SHOWN = "INVITE_FRIENDS_CONTEST_HIGHLIGHT_SHOWN"
        private const val MGM_BANNER_NEXT_VISIBLE_DATE = "MGM_BANNER_NEXT_VISIBLE_DATE"
    }
}
