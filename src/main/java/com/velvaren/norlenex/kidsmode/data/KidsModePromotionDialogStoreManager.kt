/*
 * Keeps the promotion flag as a Boolean under its own key; markPromotionShown saves true, and
 * shouldShowPromotion stays true until that value is stored, or again after clear.
 */
package com.velvaren.norlenex.kidsmode.data

import android.content.Context
import com.velvaren.empikapp.util.SharedPreferencesHelper

class KidsModePromotionDialogStoreManager(
    context: Context
) : IKidsModePromotionDialogStoreManager {

    private val sp: SharedPreferencesHelper<Boolean> =
        SharedPreferencesHelper(context, SP_KEY, Boolean::class.java)

    override fun getData(): Boolean? = sp.read()

    override fun setData(data: Boolean?) = sp.save(data)

    override fun clear() {
        sp.clear()
    }

    companion object {
        private const val SP_KEY = "kids_mode_promotion_dialog_shown_sp_key"
    }
}
