package com.velvaren.norlenex.kidsmode.data

import com.velvaren.empikapp.mvp.IStoreManager

/**
 * Whether the dialog that offers kids mode is still to be shown.
 */
interface IKidsModePromotionDialogStoreManager : IStoreManager<Boolean> {
    /**
     * True while nothing or false is stored; markPromotionShown stores true, which stops it.
     */
    fun shouldShowPromotion(): Boolean = data != true

    fun markPromotionShown() = saveData(true)
}
