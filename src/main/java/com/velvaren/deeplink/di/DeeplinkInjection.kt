/*
 * Registers one DeeplinkHandler, built with the resource provider Koin resolves.
 */
package com.velvaren.deeplink.di

import com.velvaren.deeplink.DeeplinkHandler
import org.koin.dsl.module

val deeplinkModule = module {
    single { DeeplinkHandler(get()) }
}
