/*
 * Declares the core Koin module that other modules resolve against. Most entries are singles, so
 * one instance serves the whole process; factories appear only where each requester needs its own
 * object. The system managers are views onto the services provider single, so that provider is
 * resolved first. Three entries share types and are told apart by the string qualifiers declared
 * below the module.
 */
package com.velvaren.empikapp.application.di

import com.google.gson.Gson
import com.velvaren.empikapp.event.LibraryItemUserProgressUpdate
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.rx.Notifier
import com.velvaren.empikapp.rx.RxAndroidTransformer
import com.velvaren.empikapp.ui.common.BaseActivityProvider
import com.velvaren.empikapp.ui.common.IBaseActivityProvider
import com.velvaren.empikapp.util.AppStatusProvider
import com.velvaren.empikapp.util.BuildTypeProvider
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.empikapp.util.IBuildTypeProvider
import com.velvaren.empikapp.util.LoginEventNotifier
import com.velvaren.empikapp.util.LoginEventNotifierUseCase
import com.velvaren.empikapp.util.TabletRecognizer
import com.velvaren.empikapp.util.VelvarenLinks
import com.velvaren.empikapp.util.androidservices.AndroidServicesProvider
import com.velvaren.empikapp.util.androidservices.IAndroidServicesProvider
import com.velvaren.empikapp.util.feedback.FeedbackProvider
import com.velvaren.empikapp.util.intentresolver.IntentResolver
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.empikapp.util.resourceprovider.ResourceProviderImpl
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The app-wide singletons the screen modules take by type: schedulers, a fresh disposable
 * container per user, resources, app status, login events, the user session, system services,
 * and the shared notifiers that no screen module owns.
 */
val appModule = module {
    single<IRxAndroidTransformer> { RxAndroidTransformer() }
    // A factory, so each injection gets its own container. Clearing one screen's subscriptions
    // cannot dispose another's.
    factory { CompositeDisposable() }
    single<ResourceProvider> { ResourceProviderImpl(androidContext()) }
    single<IAppStatusProvider> { AppStatusProvider(get()) }
    single { LoginEventNotifier() }
    factory { LoginEventNotifierUseCase(get()) }
    single { UserSession(androidContext()) }
    single<IBaseActivityProvider> { BaseActivityProvider(androidContext()) }
    single<IAndroidServicesProvider> { AndroidServicesProvider(androidContext()) }
    // Publishes the ConnectivityManager and, on the next line, the NotificationManager as their
    // own types. Both come from the one services provider, so consumers can inject them directly.
    single { get<IAndroidServicesProvider>().getConnectivityManager() }
    single { get<IAndroidServicesProvider>().getNotificationManager() }
    single<IBuildTypeProvider> { BuildTypeProvider(androidContext()) }
    single { VelvarenLinks() }
    single { TabletRecognizer(androidContext()) }
    single { IntentResolver(androidContext()) }
    single { FeedbackProvider(androidContext()) }
    single { Gson() }
    // Two Notifier singles of one type can coexist only under different qualifiers. Without names
    // they would share one definition key.
    single(named(RECENTLY_READ_REFRESHED_NOTIFIER)) { Notifier() }
    single(named(PRODUCT_DOWNLOAD_PROGRESS_NOTIFIER)) { Notifier() }
    // A PublishSubject passes on only events sent after a subscriber joins. Earlier progress
    // updates are not replayed.
    single(named(LIBRARY_ITEM_PROGRESS_UPDATE_BEHAVIOR)) { PublishSubject.create<LibraryItemUserProgressUpdate>() }
}

/**
 * Consumers must look these instances up with named() and the same constant. A different string
 * finds no definition.
 */
const val RECENTLY_READ_REFRESHED_NOTIFIER = "RECENTLY_READ_REFRESHED_NOTIFIER"
const val PRODUCT_DOWNLOAD_PROGRESS_NOTIFIER = "PRODUCT_DOWNLOAD_PROGRESS_NOTIFIER"
const val LIBRARY_ITEM_PROGRESS_UPDATE_BEHAVIOR = "LIBRARY_ITEM_PROGRESS_UPDATE_BEHAVIOR"
