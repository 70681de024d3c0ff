package com.velvaren.empikapp.ui.home.modularscreen.data

/**
 * Remembers, per B2B sub-variant, whether its welcome dialog was shown.
 */
interface IB2BSubscriptionShouldShowStoreManager {
    /**
     * True until setShown is called for the same sub-variant.
     */
    fun shouldShow(subVariant: String): Boolean

    fun setShown(subVariant: String)
}
