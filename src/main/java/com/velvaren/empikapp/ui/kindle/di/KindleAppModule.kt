/*
 * Koin module binding IKindleConnector to a KindleConnector on the Android context; factory builds
 * a fresh one per lookup.
 */
package com.velvaren.empikapp.ui.kindle.di

import com.velvaren.empikapp.ui.account.settings.KindleConnector
import com.velvaren.norlenex.kindle.utils.IKindleConnector
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val kindleConnectAppDependentModule = module {
    factory<IKindleConnector> { KindleConnector(androidContext()) }
}
