package com.velvaren.empikapp.ui.home.modularscreen.di

import com.velvaren.empikapp.ui.home.modularscreen.data.IB2BSubscriptionShouldShowStoreManager
import com.velvaren.empikapp.ui.home.modularscreen.data.PremiumOnboardingShouldShowStoreManager
import com.velvaren.empikapp.ui.home.modularscreen.data.SPB2BSubscriptionShouldShowStoreManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The home page's stored flags, shared by every tab.
 */
val modularDataModule = module {
    // single means one instance for the whole app, so every tab reads and writes the same flags.
    single { PremiumOnboardingShouldShowStoreManager(androidContext()) }
    // Bound to the interface, so consumers ask for IB2BSubscriptionShouldShowStoreManager and
    // never for the class.
    single<IB2BSubscriptionShouldShowStoreManager> { SPB2BSubscriptionShouldShowStoreManager(androidContext()) }
}
