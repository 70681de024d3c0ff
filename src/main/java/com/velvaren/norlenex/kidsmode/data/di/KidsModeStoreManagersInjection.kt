/*
 * Registers the kids mode store managers with Koin, binding each interface to its concrete
 * implementation built from the Android application context.
 */
package com.velvaren.norlenex.kidsmode.data.di

import com.velvaren.norlenex.kidsmode.data.IKidsModeDialogDisplayStoreManager
import com.velvaren.norlenex.kidsmode.data.IKidsModeEnabledStoreManager
import com.velvaren.norlenex.kidsmode.data.IKidsModePinStoreManager
import com.velvaren.norlenex.kidsmode.data.IKidsModePromotionDialogStoreManager
import com.velvaren.norlenex.kidsmode.data.KidsModeDialogDisplayStoreManager
import com.velvaren.norlenex.kidsmode.data.KidsModeEnabledStoreManager
import com.velvaren.norlenex.kidsmode.data.KidsModePinStoreManager
import com.velvaren.norlenex.kidsmode.data.KidsModePromotionDialogStoreManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Each entry is a single, so Koin builds one instance on first request and gives that same object
 * to every later consumer of the interface; androidContext() needs the Koin start-up to have
 * supplied a context.
 */
val kidsModeStoreManagersModule = module {
    single<IKidsModePinStoreManager> { KidsModePinStoreManager(this.androidContext()) }
    single<IKidsModeEnabledStoreManager> { KidsModeEnabledStoreManager(this.androidContext()) }
    single<IKidsModeDialogDisplayStoreManager> { KidsModeDialogDisplayStoreManager(this.androidContext()) }
    single<IKidsModePromotionDialogStoreManager> { KidsModePromotionDialogStoreManager(this.androidContext()) }
}
