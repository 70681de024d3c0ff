package com.velvaren.norlenex.kidsmode.data

import com.velvaren.empikapp.mvp.IStoreManager

/**
 * Whether kids mode is on; nothing stored means off.
 */
interface IKidsModeEnabledStoreManager : IStoreManager<Boolean> {
    fun clearData() = clear()

    /**
     * Null and false both read as off; only a stored true is on.
     */
    fun isKidsModeEnabled(): Boolean = data == true
}
