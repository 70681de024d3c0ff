/*
 * Registers the Koin dependencies that live in the YearSummaryActivity scope: a bitmap-saving use
 * case and a YearSummaryViewModel built from it.
 */
package com.velvaren.empikapp.ui.yearsummary.di

import com.velvaren.empikapp.ui.account.yearsummary.data.YearSummaryModel
import com.velvaren.empikapp.ui.quoteimage.usecase.BitmapSavingUseCase
import com.velvaren.empikapp.ui.yearsummary.YearSummaryActivity
import com.velvaren.empikapp.ui.yearsummary.YearSummaryViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val yearSummaryScreenModule = module {
    scope<YearSummaryActivity> {
        // scoped gives one instance per activity scope, which every view model created there
        // shares.
        scoped {
            BitmapSavingUseCase(androidContext())
        }

        // Each request builds a new view model, so the caller must pass the YearSummaryModel as a
        // parameter; get() resolves the other arguments.
        factory { (yearSummaryModel: YearSummaryModel) ->
            YearSummaryViewModel(
                rxAndroidTransformer = get(),
                compositeDisposable = get(),
                yearSummaryModel = yearSummaryModel,
                bitmapSavingUseCase = get(),
                resourceProvider = get(),
                analyticsHelper = get()
            )
        }
    }
}
