/*
 * Asks the server to give back a credit for a library line. When the answer says a refund is
 * possible, it refreshes the subscriptions before passing the result on, so the credit counts are
 * current.
 */
package com.velvaren.empikapp.ui.account.regaincredits

import com.velvaren.empikapp.model.subscriptions.RegainCreditModel
import com.velvaren.empikapp.net.VelvarenServiceApi
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.subscriptions.usecase.SubscriptionsManagementUseCase
import com.velvaren.empikapp.ui.library.usecase.HideMiniPlayerUseCase
import io.reactivex.rxjava3.core.Maybe

/**
 * Gives back the credit a title of a limited subscription took; after a refund the subscriptions
 * (and their credit counts) are refreshed.
 */
class LimitedSubscriptionCreditsUseCase(
    private val transformer: IRxAndroidTransformer,
    private val subscriptionCreditsDataSource: VelvarenServiceApi,
    private val subscriptionsManagementUseCase: SubscriptionsManagementUseCase,
    private val hideMiniPlayerUseCase: HideMiniPlayerUseCase,
) {
    /**
     * A null line id completes empty without any request. Otherwise the server answer is wrapped
     * in RegainCreditModel.
     */
    fun regainCredit(lineId: String?, productId: String?): Maybe<RegainCreditModel> =
        if (lineId == null) Maybe.empty()
        else subscriptionCreditsDataSource.regainCredit(lineId)
            .map(::RegainCreditModel)
            .flatMap { model ->
                if (model.refundPossible) {
                    // The model is emitted only after the refresh ends, and a refresh failure is
                    // dropped so the caller still gets the model.
                    subscriptionsManagementUseCase.refreshSubscriptions().onErrorComplete().andThen(Maybe.just(model))
                } else {
                    // No refund, so no refresh is needed.
                    Maybe.just(model)
                }
            }
}
