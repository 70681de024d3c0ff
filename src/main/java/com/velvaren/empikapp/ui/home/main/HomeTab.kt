/*
 * Defines the home screen tabs as parcelable singleton objects plus a B2B data class, each holding
 * a title string resource and a mutable subtitle. A singleton tab's subtitle is shared by every
 * holder of that object. Tabs are named by their class simple name, and fromTabId maps that name
 * back to a singleton.
 */
package com.velvaren.empikapp.ui.home.main

import android.os.Parcelable
import androidx.annotation.StringRes
import com.velvaren.empikapp.R
import kotlinx.parcelize.Parcelize

sealed class HomeTab(
    @StringRes val titleResId: Int,
    var subtitle: String? = null,
) : Parcelable {
    @Parcelize
    object MAGAZINES : HomeTab(R.string.b5)

    @Parcelize
    object ALL : HomeTab(R.string.q)

    @Parcelize
    object EBOOKS : HomeTab(R.string.O2)

    @Parcelize
    object AUDIOBOOKS : HomeTab(R.string.j0)

    @Parcelize
    object SPORTCHANNEL : HomeTab(R.string.k9)

    @Parcelize
    object PODCASTS : HomeTab(R.string.v6)

    @Parcelize
    object KIDSMODE : HomeTab(R.string.I9)

    @Parcelize
    data class B2B(
        var subscriptionSubVariant: String? = null,
        var storylyToken: String? = null
    ) : HomeTab(R.string.V2)

    /**
     * Names the tab in intents; every B2B tab shares one id.
     */
    val tabId: String get() = javaClass.simpleName

    companion object {
        /**
         * Searches only the seven object tabs, so a null id, an unknown id or the B2B id returns
         * null.
         */
        fun fromTabId(tabId: String?): HomeTab? =
            listOf(ALL, EBOOKS, AUDIOBOOKS, PODCASTS, MAGAZINES, SPORTCHANNEL, KIDSMODE).firstOrNull { it.tabId == tabId }
    }
}
