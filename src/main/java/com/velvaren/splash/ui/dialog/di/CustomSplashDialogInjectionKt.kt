/*
 * Declares the Koin module for the splash dialog. It provides one app-wide animation manager built
 * on the Android context and a view model whose dependencies are all resolved from the graph.
 */
package com.velvaren.splash.ui.dialog.di

import com.velvaren.splash.manager.CustomSplashAnimationManager
import com.velvaren.splash.ui.dialog.CustomSplashDialog
import com.velvaren.splash.ui.dialog.CustomSplashDialogViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val customSplashDialogModule = module {
    single {
        CustomSplashAnimationManager(context = androidContext())
    }

    // Each CustomSplashDialog scope gets its own view model, and the notifier is looked up by
    // name, so it must be bound under that exact qualifier.
    scope<CustomSplashDialog> {
        scoped {
            CustomSplashDialogViewModel(
                rxAndroidTransformer = get(),
                compositeDisposable = get(),
                splashClosedNotifier = get(named("SPLASH_FINISHED_NOTIFIER")),
                remoteConfigProvider = get(),
                customSplashAnimationManager = get(),
                analyticsHelper = get()
            )
        }
    }
}
