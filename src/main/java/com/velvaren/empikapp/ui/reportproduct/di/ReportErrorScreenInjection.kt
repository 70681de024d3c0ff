/*
 * Koin module that gives each of the two report screens its own view model, declared inside that
 * activity's scope so the view model is resolved from the scope tied to that activity.
 */
package com.velvaren.empikapp.ui.reportproduct.di

import com.velvaren.empikapp.ui.reportproduct.reporterror.ReportErrorActivity
import com.velvaren.empikapp.ui.reportproduct.reporterror.ReportErrorViewModel
import com.velvaren.empikapp.ui.reportproduct.reportmissingpart.ReportMissingPartActivity
import com.velvaren.empikapp.ui.reportproduct.reportmissingpart.ReportMissingPartViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val reportErrorModule = module {
    scope<ReportErrorActivity> {
        viewModel {
            // Each of the five get() calls resolves a constructor argument by its parameter type;
            // Koin throws at creation if any type has no definition.
            ReportErrorViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }
    }

    scope<ReportMissingPartActivity> {
        viewModel {
            ReportMissingPartViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }
    }
}
