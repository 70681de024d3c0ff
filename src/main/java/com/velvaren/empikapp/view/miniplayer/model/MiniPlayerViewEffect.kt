/*
 * One-off effects sent to the view, apart from the lasting state: hiding the player, opening the
 * player or reader with an optional subscription availability, showing the Wi-Fi popup for a
 * source, and updating progress, which may be null.
 */
package com.velvaren.empikapp.view.miniplayer.model

import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.ui.product.data.ProductSubscriptionAvailability

sealed class MiniPlayerViewEffect {
    object HideMiniPlayer : MiniPlayerViewEffect()
    data class OpenPlayer(val bookModel: BookModel, val productSubscriptionAvailability: ProductSubscriptionAvailability?) : MiniPlayerViewEffect()
    data class OpenReader(val bookModel: BookModel, val productSubscriptionAvailability: ProductSubscriptionAvailability?) : MiniPlayerViewEffect()
    data class ShowWifiRuleViolatedPopup(val source: CheckWifiSource) : MiniPlayerViewEffect()
    data class UpdateProgress(val progressData: MiniPlayerBookProgressData?) : MiniPlayerViewEffect()
}
