/*
 * Wires the analytics features into Koin: one module declares a singleton for each analytics
 * object, and `getModules` returns it together with the recommender module. Each definition runs
 * only when its type is first resolved, and `get()` calls then fill in constructor arguments by
 * type from any loaded module. The device ID and the portal user ID are read from their stores
 * once, as plain values, when their consumers are built.
 */
package com.velvaren.norlenex.analytics.di

import com.velvaren.empikapp.deviceId.IDeviceIdStoreManager
import com.velvaren.empikapp.deviceId.IPortalUserIdStoreManager
import com.velvaren.norlenex.analytics.AnalyticsDataUseCase
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.norlenex.analytics.DevicePropertiesAnalytics
import com.velvaren.norlenex.analytics.FirebaseAnalyticsLogger
import com.velvaren.norlenex.analytics.IAnalyticsConfigWrapper
import com.velvaren.norlenex.analytics.IModulesAnalytics
import com.velvaren.norlenex.analytics.ModulesAnalytics
import com.velvaren.norlenex.analytics.ReaderAnalytics
import com.velvaren.norlenex.analytics.hadoop.HadoopConfigWrapper
import com.velvaren.norlenex.branchanalytics.BranchAnalyticsLogger
import com.velvaren.norlenex.branchanalytics.IBranchAnalyticsLogger
import com.velvaren.norlenex.branchanalytics.IBranchStoreManager
import com.velvaren.norlenex.branchanalytics.SPBranchStoreManager
import com.velvaren.go.recommender.IHadoopConfigWrapper
import com.velvaren.go.recommender.getRecommenderModule
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

private val analyticsModule: Module =
    module {
        single<FirebaseAnalytics> {
            FirebaseAnalytics.getInstance(androidContext())
        }

        single<AppEventsLogger> {
            // The app ID comes from the config wrapper's environment value and is set before the
            // SDK is initialized and the app is activated. Because these calls sit inside a
            // singleton factory, they run once, on the first resolution of `AppEventsLogger`.
            FacebookSdk.setApplicationId(get<IAnalyticsConfigWrapper>().getEnvironment())
            FacebookSdk.sdkInitialize(androidApplication())
            AppEventsLogger.activateApp(androidApplication())
            AppEventsLogger.newLogger(androidApplication())
        }

        single<ReaderAnalytics> {
            ReaderAnalytics(androidContext(), get(), get(), get())
        }

        single<AnalyticsDataUseCase> {
            AnalyticsDataUseCase(get())
        }

        single<DevicePropertiesAnalytics> {
            DevicePropertiesAnalytics(androidContext(), get(), get(), get())
        }

        single<FirebaseAnalyticsLogger> {
            FirebaseAnalyticsLogger(
                context = androidContext(),
                portalUserIdStoreManager = get(),
                firebaseAnalytics = get(),
                analyticsDeviceId = getDeviceId(get()),
                appStatusProvider = get(),
            )
        }

        single<IBranchStoreManager> { SPBranchStoreManager(androidContext()) }

        single<IBranchAnalyticsLogger> {
            BranchAnalyticsLogger(
                portalUserIdProvider = getPortalUserId(get()),
                context = androidContext(),
                branchStoreManager = get(),
                shouldEnableDebugInterface = { get<IAnalyticsConfigWrapper>().isDebugMode() }
            )
        }

        single<IModulesAnalytics> {
            ModulesAnalytics(
                context = androidContext(),
                firebaseAnalyticsLogger = get()
            )
        }

        single<IHadoopConfigWrapper> {
            // The explicit type argument makes the first parameter resolve to the device ID store.
            HadoopConfigWrapper(get<IDeviceIdStoreManager>(), get())
        }

        single<AnalyticsHelper> {
            AnalyticsHelper(androidContext(), get(), get(), get(), get())
        }
    }

/**
 * The list is built once, so `getRecommenderModule()` is called a single time and every caller of
 * `getModules` shares the same instances.
 */
private val modules: List<Module> = listOf(analyticsModule, getRecommenderModule())

fun getModules(): List<Module> {
    return modules
}

fun getDeviceId(storeManager: IDeviceIdStoreManager): String {
    return storeManager.getData()
}

fun getPortalUserId(portal: IPortalUserIdStoreManager): String? {
    return portal.getData()
}
