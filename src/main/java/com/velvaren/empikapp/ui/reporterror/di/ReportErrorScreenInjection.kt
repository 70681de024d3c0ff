/*
 * Registers a Koin module that builds ReportErrorViewModel inside the ReportErrorActivity scope,
 * with four constructor dependencies resolved by get().
 */
package com.velvaren.empikapp.ui.reporterror.di

import com.velvaren.empikapp.ui.reporterror.ReportErrorActivity
import com.velvaren.empikapp.ui.reporterror.ReportErrorViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val reportErrorModule = module {
    scope<ReportErrorActivity> {
        viewModel {
            ReportErrorViewModel(get(), get(), get(), get())
        }
    }
}
