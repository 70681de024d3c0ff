/*
 * Registers the Google Play in-app update pieces as Koin singletons: an AppUpdateManager built
 * from the application context, two store managers constructed with the Android context, and an
 * interactor that combines them with the app-store interactor and remote config. Koin builds each
 * definition on first request, so each resolves its dependencies then.
 */
package com.velvaren.inappupdate.di

import android.content.Context
import com.velvaren.appstore.IAppStoreInteractor
import com.velvaren.inappupdate.GooglePlayInAppUpdateInteractor
import com.velvaren.inappupdate.IGooglePlayInAppUpdateInteractor
import com.velvaren.inappupdate.data.IGooglePlayInAppUpdateLastUpdateShownStoreManager
import com.velvaren.inappupdate.data.IGooglePlayInAppUpdateRestartStoreManager
import com.velvaren.inappupdate.data.SPGooglePlayInAppUpdateLastUpdateShownStoreManager
import com.velvaren.inappupdate.data.SPGooglePlayInAppUpdateRestartStoreManager
import com.velvaren.remoteconfig.IRemoteConfigProvider
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

private val inAppUpdateModule = module {

    single<AppUpdateManager> {
        // Context here is whatever the Koin setup registered as Context; being a single, this one
        // AppUpdateManager is shared by every interactor lookup.
        AppUpdateManagerFactory.create(get<Context>())
    }

    // Declared before the store managers it needs, which works because Koin resolves definitions
    // at lookup time, not in declaration order.
    single<IGooglePlayInAppUpdateInteractor> {
        GooglePlayInAppUpdateInteractor(
            appStoreInteractor = get<IAppStoreInteractor>(),
            appUpdateManager = get<AppUpdateManager>(),
            restartStoreManager = get<IGooglePlayInAppUpdateRestartStoreManager>(),
            lastUpdateShownStoreManager = get<IGooglePlayInAppUpdateLastUpdateShownStoreManager>(),
            remoteConfigProvider = get<IRemoteConfigProvider>(),
        )
    }

    single<IGooglePlayInAppUpdateRestartStoreManager> {
        // androidContext() fails unless Koin was started with an Android context.
        SPGooglePlayInAppUpdateRestartStoreManager(androidContext())
    }

    single<IGooglePlayInAppUpdateLastUpdateShownStoreManager> {
        SPGooglePlayInAppUpdateLastUpdateShownStoreManager(androidContext())
    }

}

/**
 * Returns the same module instance on every call.
 */
fun getInAppUpdateModule(): Module {
    return inAppUpdateModule
}
