package com.velvaren.norlenex.kidsmode.data

import com.velvaren.empikapp.mvp.IStoreManager

/**
 * The PIN that turns kids mode off; nothing stored means no PIN was set.
 */
interface IKidsModePinStoreManager : IStoreManager<String> {
    /**
     * Once cleared, nothing is stored, which counts as no PIN set.
     */
    fun clearData() = clear()
}
