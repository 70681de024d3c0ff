package com.velvaren.norlenex.consent.di

import com.velvaren.norlenex.ads.IAdConfigProvider
import com.velvaren.norlenex.consent.ConsentUseCase
import com.velvaren.remoteconfig.IRemoteConfigProvider
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Consent is asked for only while ads are enabled in the remote configuration.
 */
val consentModule = module {
    // Koin builds this singleton lazily, on the first request.
    single<IAdConfigProvider> {
        val remoteConfigProvider = get<IRemoteConfigProvider>()
        object : IAdConfigProvider {
            // This is read on each call, so a refreshed remote config value applies without
            // rebuilding the provider.
            override fun allowOptInForMeasurement() = remoteConfigProvider.isAdsEnabled
        }
    }
    single { ConsentUseCase(androidContext(), get()) }
}
