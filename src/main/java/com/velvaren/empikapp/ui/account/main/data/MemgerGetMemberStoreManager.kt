/*
 * Persists per-user invite-friends UI state in user-specific preferences. Two booleans record
 * whether the badge and the highlight were shown, and a string holds the next date the banner may
 * appear. Each getter and setter pair works on one key from the companion, and
 * resetInviteFriendsState rewrites all three keys together.
 */
package com.velvaren.empikapp.ui.account.main.data

import com.velvaren.empikapp.data.IMultiValueSharedPreferences

class MemgerGetMemberStoreManager(
    private val userSpecificSharedPreferences: IMultiValueSharedPreferences,
) : IMemberGetMemberStoreManager {

    override fun setInviteFriendsBadgeShown(shown: Boolean) {
        userSpecificSharedPreferences.putBoolean(KEY_INVITE_FRIENDS_BADGE_SHOWN, shown)
    }

    override fun isInviteFriendsBadgeShown(): Boolean {
        // An unset key reads as false, so the badge counts as not yet shown.
        return userSpecificSharedPreferences.getBoolean(KEY_INVITE_FRIENDS_BADGE_SHOWN, false)
    }

    override fun setInviteFriendsHighlightShown(shown: Boolean) {
        userSpecificSharedPreferences.putBoolean(KEY_INVITE_FRIENDS_HIGHLIGHT_SHOWN, shown)
    }

    override fun isInviteFriendsHighlightShown(): Boolean {
        // Unlike the badge getter's explicit false, this uses the preferences' own default for an
        // unset key.
        return userSpecificSharedPreferences.getBoolean(KEY_INVITE_FRIENDS_HIGHLIGHT_SHOWN)
    }

    override fun getMgmBannerNextVisibleDate(): String {
        return userSpecificSharedPreferences.getString(KEY_MGM_BANNER_NEXT_VISIBLE_DATE, "")
    }

    override fun setMgmBannerNextVisibleDate(date: String) {
        userSpecificSharedPreferences.putString(KEY_MGM_BANNER_NEXT_VISIBLE_DATE, date)
    }

    /**
     * Writes false and the getters' empty fallback rather than removing the keys, so later reads
     * match a never-set state.
     */
    override fun resetInviteFriendsState() {
        userSpecificSharedPreferences.putBoolean(KEY_INVITE_FRIENDS_BADGE_SHOWN, false)
        userSpecificSharedPreferences.putBoolean(KEY_INVITE_FRIENDS_HIGHLIGHT_SHOWN, false)
        userSpecificSharedPreferences.putString(KEY_MGM_BANNER_NEXT_VISIBLE_DATE, "")
    }

    companion object {
        private const val KEY_INVITE_FRIENDS_BADGE_SHOWN = "INVITE_FRIENDS_CONTEST_BADGE_SHOWN"
        private const val KEY_INVITE_FRIENDS_HIGHLIGHT_SHOWN = "INVITE_FRIENDS_CONTEST_HIGHLIGHT_SHOWN"
        private const val KEY_MGM_BANNER_NEXT_VISIBLE_DATE = "MGM_BANNER_NEXT_VISIBLE_DATE"
    }
}
