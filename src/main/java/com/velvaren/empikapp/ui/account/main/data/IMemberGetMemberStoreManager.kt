package com.velvaren.empikapp.ui.account.main.data

/**
 * Reads and writes of badge, highlight and banner-date state; clear resets all three to their
 * first-run values.
 */
interface IMemberGetMemberStoreManager {
    fun setBadgeShown(value: Boolean)
    fun getBannerNextVisibleDate(): String
    fun isBadgeShown(): Boolean
    fun setHighlightShown(value: Boolean)
    fun setBannerNextVisibleDate(date: String)
    fun clear()
    fun isHighlightShown(): Boolean
}
