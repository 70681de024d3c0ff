/*
 * Registers LimitDetailsViewModel only inside the LimitDetailsActivity scope; Koin resolves its
 * four constructor arguments by type.
 */
package com.velvaren.subscription.ui.limitdetails.di

import com.velvaren.subscription.ui.limitdetails.LimitDetailsActivity
import com.velvaren.subscription.ui.limitdetails.LimitDetailsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val limitDetailsModule = module {
    scope<LimitDetailsActivity> {
        viewModel { LimitDetailsViewModel(get(), get(), get(), get()) }
    }
}
