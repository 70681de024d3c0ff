/*
 * Registers a Koin module in which each AddECardActivity scope gets its own AddECardPresenter,
 * which getModule exposes for loading.
 */
package com.velvaren.empikapp.ui.payments.chooseecard.di

import com.velvaren.empikapp.ui.payments.chooseecard.AddECardActivity
import com.velvaren.empikapp.ui.payments.chooseecard.AddECardPresenter
import org.koin.core.module.Module
import org.koin.dsl.module

private val addECardScreenModule: Module = module {
    scope<AddECardActivity> {
        scoped {
            AddECardPresenter()
        }
    }
}

fun getModule() = addECardScreenModule
