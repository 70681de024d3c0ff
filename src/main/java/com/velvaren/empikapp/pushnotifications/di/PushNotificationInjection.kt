/*
 * Each injection gets a fresh handler whose three constructor dependencies Koin resolves.
 */
package com.velvaren.empikapp.pushnotifications.di

import com.velvaren.empikapp.pushnotifications.PushNotificationHandler
import org.koin.dsl.module

val pushNotificationModule = module {
    factory { PushNotificationHandler(get(), get(), get()) }
}
