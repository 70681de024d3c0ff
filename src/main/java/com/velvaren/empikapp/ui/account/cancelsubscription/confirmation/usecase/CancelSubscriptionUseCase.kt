package com.velvaren.empikapp.ui.account.cancelsubscription.confirmation.usecase

import com.velvaren.empikapp.net.dto.common.DefaultDto
import com.velvaren.empikapp.ui.account.main.repository.SubscriptionsRepository
import io.reactivex.rxjava3.core.Maybe

/**
 * Asks the server to cancel the subscription; it stays usable until the end of its period.
 */
class CancelSubscriptionUseCase(private val subscriptionsRepository: SubscriptionsRepository) {
    /**
     * subscriptionId must be a decimal integer string, since toInt throws NumberFormatException at
     * call time, before any Maybe is built or a request made.
     */
    fun cancelSubscription(subscriptionId: String, canBeDeactivatedByUser: Boolean): Maybe<DefaultDto> =
        subscriptionsRepository.cancelSubscription(subscriptionId.toInt(), canBeDeactivatedByUser)
}
