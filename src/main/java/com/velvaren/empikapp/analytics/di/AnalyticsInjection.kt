/*
 * Builds the Koin dependency graph for analytics, registering each logger and helper as a lazily
 * created singleton that Koin resolves by type through get(). The Firebase and Facebook SDK
 * objects sit at the bottom of the graph, and FirebaseAnalyticsLogger, the Branch logger and
 * HadoopAnalytics feed the higher-level helpers. Two small helpers read stored IDs when their
 * consumers are built.
 */
package com.velvaren.empikapp.analytics.di

import com.velvaren.empikapp.analytics.AnalyticsHelper
import com.velvaren.empikapp.analytics.FirebaseAnalyticsLogger
import com.velvaren.empikapp.analytics.ReaderAnalytics
import com.velvaren.empikapp.analytics.UserSessionDurationAnalyticsHelper
import com.velvaren.empikapp.analytics.hadoop.HadoopConfigWrapper
import com.velvaren.empikapp.analytics.modules.IModulesAnalytics
import com.velvaren.empikapp.analytics.modules.ModulesAnalytics
import com.velvaren.empikapp.model.common.UserSessionHolder
import com.velvaren.empikapp.ui.account.main.data.IPortalUserIdStoreManager
import com.velvaren.empikapp.ui.login.data.IDeviceIdStoreManager
import com.velvaren.empikapp.ui.main.usecase.DevicePropertiesAnalytics
import com.velvaren.norlenex.branchanalytics.BranchAnalyticsLogger
import com.velvaren.norlenex.branchanalytics.IBranchAnalyticsLogger
import com.velvaren.go.recommender.HadoopAnalytics
import com.velvaren.go.recommender.IHadoopConfigWrapper
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

fun portalUserIdOf(portal: IPortalUserIdStoreManager): String? = portal.getData()

fun deviceIdOf(storeManager: IDeviceIdStoreManager): String = storeManager.getData()

/**
 * Returns the same module instance on every call, so loading it twice registers identical
 * definitions.
 */
fun provideAnalyticsModule(): Module = analyticsModule

private val analyticsModule = module {

    single<FirebaseAnalytics> {
        FirebaseAnalytics.getInstance(androidContext())
    }

    // SDK setup runs only when AppEventsLogger is first resolved, and must come before activateApp
    // and newLogger.
    single<AppEventsLogger> {
        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID")
        FacebookSdk.sdkInitialize(androidApplication())
        AppEventsLogger.Companion.let {
            it.activateApp(androidApplication())
            it.newLogger(androidApplication())
        }
    }

    single { AnalyticsHelper(androidContext(), get<FirebaseAnalyticsLogger>(), get<AppEventsLogger>(), get<HadoopAnalytics>(), get<IBranchAnalyticsLogger>()) }

    single { ReaderAnalytics(androidContext(), get<FirebaseAnalyticsLogger>(), get<HadoopAnalytics>()) }

    single { UserSessionDurationAnalyticsHelper(get(), get(), get()) }

    single { DevicePropertiesAnalytics(androidContext(), get(), get(), get()) }

    // The device ID is read once, when this singleton is created, and is not refreshed afterwards.
    single { FirebaseAnalyticsLogger(androidContext(), get(), get(), deviceIdOf(get())) }

    // The portal user ID is read once and may be null; the trial check is passed as a lambda, so
    // it is re-evaluated each time it is invoked.
    single<IBranchAnalyticsLogger> { BranchAnalyticsLogger(portalUserIdOf(get()), androidContext(), get(), { UserSessionHolder.hasTrialSubscription() }) }

    single<IModulesAnalytics> { ModulesAnalytics(androidContext(), get()) }

    single<IHadoopConfigWrapper> { HadoopConfigWrapper(get()) }
}
