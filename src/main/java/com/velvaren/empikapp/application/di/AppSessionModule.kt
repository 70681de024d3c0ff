package com.velvaren.empikapp.application.di

import com.velvaren.empikapp.model.common.BottomBarState
import com.velvaren.empikapp.rx.Notifier
import com.velvaren.empikapp.ui.common.data.DBLastBookmarkSearchResultsManager
import com.velvaren.empikapp.ui.common.data.DBRecentReaderSearchesStoreManager
import com.velvaren.empikapp.ui.common.data.ILastBookmarkSearchResultsManager
import com.velvaren.empikapp.ui.common.data.IRecentReaderSearchesStoreManager
import com.velvaren.empikapp.util.deviceId.DeviceIdentifiersProvider
import com.velvaren.empikapp.util.deviceId.IDeviceIdentifiersProvider
import com.velvaren.empikapp.util.token.BranchIdProvider
import com.velvaren.empikapp.util.token.IdResolver
import com.velvaren.empikapp.util.token.TokenManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * App-wide singletons that rest on area definitions (the account tab badge use case, remote
 * config, the database, the device id store), kept apart from [appModule], which resolves on its
 * own.
 */
val appSessionModule = module {
    // Each BottomBarState gets its own new Notifier, not one of the named app-wide notifiers.
    single { BottomBarState(Notifier(), get()) }
    // The id helpers are built inline and are not shared with any other definition. IdResolver
    // gets suffixLength 0.
    single { TokenManager(BranchIdProvider(get(), IdResolver(get(), suffixLength = 0))) }
    single<IDeviceIdentifiersProvider> { DeviceIdentifiersProvider(androidContext(), get()) }
    single<ILastBookmarkSearchResultsManager> { DBLastBookmarkSearchResultsManager(get(), get()) }
    single<IRecentReaderSearchesStoreManager> { DBRecentReaderSearchesStoreManager(get(), get()) }
}
