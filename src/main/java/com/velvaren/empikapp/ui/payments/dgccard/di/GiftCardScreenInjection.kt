/*
 * Registers a Koin module that gives each AddDGCCardActivity scope its own AddDGCCardPresenter,
 * created once per scope.
 */
package com.velvaren.empikapp.ui.payments.dgccard.di

import com.velvaren.empikapp.ui.payments.dgccard.AddDGCCardActivity
import com.velvaren.empikapp.ui.payments.dgccard.AddDGCCardPresenter
import org.koin.core.module.Module
import org.koin.dsl.module

val giftCardScreenModule: Module = module {
    scope<AddDGCCardActivity> {
        scoped { AddDGCCardPresenter() }
    }
}
