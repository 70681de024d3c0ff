/*
 * Registers two singletons in the Koin graph for the common screens.
 */
package com.velvaren.empikapp.ui.common.di

import com.velvaren.empikapp.ui.common.data.RateAppStoreManager
import com.velvaren.empikapp.ui.common.repository.WebAuthenticationTokenRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Shared stores and repositories of the common screens.
 */
val commonModule = module {
    // The API client is resolved from the graph through get().
    single { WebAuthenticationTokenRepository(get()) }
    // The store manager gets the application context.
    single { RateAppStoreManager(androidContext()) }
}
