/*
 * Stores the counter that limits offers and tests it against a minimum.
 */
package com.velvaren.inappupdate.data

import com.velvaren.empikapp.mvp.IStoreManager

interface IGooglePlayInAppUpdateLastUpdateShownStoreManager : IStoreManager<Int> {
    fun increaseLastShown()
    fun isShownAtLeast(times: Int): Boolean
}
