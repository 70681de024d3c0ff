/*
 * Answers the two status checks: online comes from ConnectivityUtil, and kids mode comes from the
 * stored flag.
 */
package com.velvaren.empikapp.util

import com.velvaren.empikapp.util.network.ConnectivityUtil
import com.velvaren.norlenex.kidsmode.data.IKidsModeEnabledStoreManager

class AppStatusProvider(private val kidsModeEnabledStoreManager: IKidsModeEnabledStoreManager) : IAppStatusProvider {
    override fun isOnline(): Boolean = ConnectivityUtil.isConnected()

    /**
     * A null stored flag counts as not kids mode.
     */
    override fun isKidsMode(): Boolean = kidsModeEnabledStoreManager.data == true
}
