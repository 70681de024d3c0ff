/*
 * Koin module that gives each ChooseBankActivity scope its own ChooseBankPresenter, which lives as
 * long as that scope does.
 */
package com.velvaren.empikapp.ui.payments.choosebank.di

import com.velvaren.empikapp.ui.payments.choosebank.ChooseBankActivity
import com.velvaren.empikapp.ui.payments.choosebank.ChooseBankPresenter
import org.koin.core.module.Module
import org.koin.dsl.module

private val chooseBankScreenModule = module {
    scope<ChooseBankActivity> {
        scoped { ChooseBankPresenter() }
    }
}

fun getChooseBankScreenModule(): Module = chooseBankScreenModule
