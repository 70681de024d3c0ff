/*
 * Keeps the kids-mode PIN as a String under its own preferences key; clearData in the interface
 * calls clear, which removes the stored PIN through the helper.
 */
package com.velvaren.norlenex.kidsmode.data

import android.content.Context
import com.velvaren.empikapp.util.SharedPreferencesHelper

class KidsModePinStoreManager(
    context: Context
) : IKidsModePinStoreManager {

    private val sp: SharedPreferencesHelper<String> =
        SharedPreferencesHelper(context, SP_KEY, String::class.java)

    override fun getData(): String? = sp.read()

    override fun setData(data: String?) = sp.save(data)

    override fun clear() {
        sp.clear()
    }

    companion object {
        private const val SP_KEY = "kids_mode_pin_sp_key"
    }
}
