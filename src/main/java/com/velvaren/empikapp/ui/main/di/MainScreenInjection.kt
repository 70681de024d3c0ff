package com.velvaren.empikapp.ui.main.di

import com.google.android.play.core.review.ReviewManagerFactory
import com.velvaren.empikapp.application.common.StoreFlavorProvider
import com.velvaren.empikapp.deviceId.IPortalUserIdStoreManager
import com.velvaren.empikapp.feedback.FeedbackDataProvider
import com.velvaren.empikapp.feedback.IFeedbackDataProvider
import com.velvaren.empikapp.flavours.IStoreFlavorProvider
import com.velvaren.empikapp.ui.account.main.data.SPPortalUserIdStoreManager
import com.velvaren.empikapp.ui.home.modularscreen.data.IAppStartCounterStoreManager
import com.velvaren.empikapp.ui.home.modularscreen.data.SPAppStartCounterStoreManager
import com.velvaren.empikapp.ui.main.MainActivity
import com.velvaren.empikapp.ui.main.MainPresenter
import com.velvaren.empikapp.ui.main.usecase.RemoveObsoleteProductsUseCase
import com.velvaren.empikapp.ui.product.usecase.GetProductDetailsUseCase
import com.velvaren.empikapp.util.shortucts.IShortcutsManager
import com.velvaren.empikapp.util.shortucts.ShortcutsManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The main screen's presenter and the use cases only it needs live as long as a MainActivity
 * scope; the rest of its 26 arguments come from the app's modules by type. The app start counter
 * is a single.
 */
val mainScreenModule = module {
    // Counted by the splash and read by the rate prompt and the initial data, so one store serves
    // the whole app.
    single<IAppStartCounterStoreManager> { SPAppStartCounterStoreManager(androidContext()) }
    // App-wide pieces the presenter and the analytics it uses take by interface.
    single<IStoreFlavorProvider> { StoreFlavorProvider(ReviewManagerFactory.create(androidContext())) }
    // The two trailing dependencies are resolved by type, so both must be defined in a loaded
    // module or the first request for this provider fails.
    single<IFeedbackDataProvider> { FeedbackDataProvider(androidContext(), get(), get()) }
    single<IPortalUserIdStoreManager> { SPPortalUserIdStoreManager(androidContext()) }

    // Definitions in this block exist only while a MainActivity scope is open, and each scope gets
    // its own instances. Resolving them outside such a scope fails.
    scope<MainActivity> {
        scoped<IShortcutsManager> { ShortcutsManager(androidContext()) }
        // Scoped so the main screen holds its own instance, built on the app-wide removal use
        // case.
        scoped { RemoveObsoleteProductsUseCase(get()) }
        scoped { GetProductDetailsUseCase(get(), get()) }
        scoped {
            // Each get() is matched to its constructor parameter by position and inferred type. If
            // the parameters are reordered, the qualified get must move with its parameter.
            MainPresenter(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                // The splash-closed notifier is the one the custom splash dialog emits.
                get(named("SPLASH_FINISHED_NOTIFIER")),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }
    }
}
