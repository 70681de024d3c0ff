/*
 * Registers the two stored switches and the build config provider as app-wide singletons, each
 * bound to its interface and built with Koin's Android context. Every scope that builds the use
 * case shares these instances.
 */
package com.velvaren.firebasemessaging.di

import com.velvaren.firebasemessaging.BuildConfigProvider
import com.velvaren.firebasemessaging.IBuildConfigProvider
import com.velvaren.firebasemessaging.IInAppMessagingEnabledStoreManager
import com.velvaren.firebasemessaging.IPushNotificationsEnabledStoreManager
import com.velvaren.firebasemessaging.SPInAppMessagingEnabledStoreManager
import com.velvaren.firebasemessaging.SPPushNotificationsEnabledStoreManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * What FirebaseMessagingUseCase is built from; the screens build the use case in their scopes.
 */
val firebaseMessagingModule = module {
    // Bound to the interface, so callers resolve the interface type rather than the
    // SharedPreferences class.
    single<IPushNotificationsEnabledStoreManager> { SPPushNotificationsEnabledStoreManager(androidContext()) }
    single<IInAppMessagingEnabledStoreManager> { SPInAppMessagingEnabledStoreManager(androidContext()) }
    // androidContext() needs a context to have been given to Koin at startup; without one,
    // resolving these singletons fails.
    single<IBuildConfigProvider> { BuildConfigProvider(androidContext()) }
}
