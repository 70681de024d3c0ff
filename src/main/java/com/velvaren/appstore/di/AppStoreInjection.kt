/*
 * Registers the store interactor and the Google services check as Koin singletons; each call to
 * the check is forwarded to the app's IAndroidServicesProvider.
 */
package com.velvaren.appstore.di

import com.velvaren.appstore.AppStoreInteractor
import com.velvaren.appstore.IAppStoreInteractor
import com.velvaren.appstore.IGoogleServicesProvider
import com.velvaren.empikapp.util.androidservices.IAndroidServicesProvider
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val appStoreModule = module {
    single<IAppStoreInteractor> { AppStoreInteractor(androidContext()) }
    single<IGoogleServicesProvider> { IGoogleServicesProvider(get<IAndroidServicesProvider>()::isGoogleServicesAvailable) }
}
