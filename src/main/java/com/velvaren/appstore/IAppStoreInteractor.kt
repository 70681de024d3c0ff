package com.velvaren.appstore

/**
 * The store the app was built for, and its rating page.
 */
interface IAppStoreInteractor {
    fun getAppStore(): AppStore

    fun openStoreRating()
}

/**
 * With a single entry, isGooglePlay is always true.
 */
enum class AppStore {
    GOOGLE_PLAY
}

fun AppStore.isGooglePlay(): Boolean = this == AppStore.GOOGLE_PLAY
