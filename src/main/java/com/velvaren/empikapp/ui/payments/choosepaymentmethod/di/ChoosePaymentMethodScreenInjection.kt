/*
 * Registers a Koin module that creates one ChoosePaymentMethodPresenter per
 * ChoosePaymentMethodActivity scope and resolves its constructor dependency with get().
 */
package com.velvaren.empikapp.ui.payments.choosepaymentmethod.di

import com.velvaren.empikapp.ui.payments.choosepaymentmethod.ChoosePaymentMethodActivity
import com.velvaren.empikapp.ui.payments.choosepaymentmethod.ChoosePaymentMethodPresenter
import org.koin.dsl.module

val choosePaymentMethodScreenModule = module {
    scope<ChoosePaymentMethodActivity> {
        scoped {
            ChoosePaymentMethodPresenter(get())
        }
    }
}
