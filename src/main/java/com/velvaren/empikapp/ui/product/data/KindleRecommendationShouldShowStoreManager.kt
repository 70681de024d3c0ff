/*
 * Exposes one stored show flag as a Boolean property, passing each get and set to
 * PopupShownStoreManager under a fixed key.
 */
package com.velvaren.empikapp.ui.product.data

import android.content.Context
import com.velvaren.empikapp.data.common.PopupShownStoreManager

class KindleRecommendationShouldShowStoreManager(
    context: Context,
) {
    private val popupShownStore =
        PopupShownStoreManager(context, "PREMIUM_SUBSCRIPTION_BANNER_SHOWN")
    var shouldShow: Boolean
        get() = popupShownStore.shouldShow()
        set(value) = popupShownStore.setShouldShow(value)
}
