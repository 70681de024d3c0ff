/*
 * Defines a Koin module that binds INotificationChannelProvider to a single
 * NotificationChannelProvider. It is built from the Android context and the NotificationManager
 * from IAndroidServicesProvider, and exposed through getNotificationsModule.
 */
package com.velvaren.empikapp.notifications.di

import com.velvaren.empikapp.notifications.INotificationChannelProvider
import com.velvaren.empikapp.notifications.NotificationChannelProvider
import com.velvaren.empikapp.util.androidservices.IAndroidServicesProvider
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

private val notificationsModule = module {

    single<INotificationChannelProvider> {
        NotificationChannelProvider(
            context = androidContext(),
            notificationManager = get<IAndroidServicesProvider>().getNotificationManager()
        )
    }
}

fun getNotificationsModule() = notificationsModule
