package com.velvaren.empikapp.application

import android.app.Application
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.firebase.FirebaseApp
import com.velvaren.empikapp.application.di.KoinLogger
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module

class VelvarenApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        Fresco.initialize(this)
        // A host that creates the Application again in one process (Robolectric) must not start Koin twice.
        GlobalContext.getOrNull()?.let { stopKoin() }
        startKoin {
            logger(KoinLogger())
            androidContext(this@VelvarenApplication)
            modules(appModules())
        }
    }

    private fun appModules(): List<Module> = listOf(
        com.velvaren.appstore.di.appStoreModule,
        com.velvaren.deeplink.di.deeplinkModule,
        com.velvaren.empikapp.application.di.appModule,
        com.velvaren.empikapp.notifications.di.getNotificationsModule(),
        com.velvaren.empikapp.ui.account.settings.darkmode.di.getDarkModeScreenModule(),
        com.velvaren.empikapp.ui.audiobook.chapters.di.audiobookChaptersScreenModule,
        com.velvaren.empikapp.ui.home.modularscreen.di.modularDataModule,
        com.velvaren.empikapp.ui.search.view.di.searchDataModule,
        com.velvaren.firebasemessaging.di.firebaseMessagingModule,
        com.velvaren.norlenex.fileencryption.getFileEncryptionModule(),
        com.velvaren.norlenex.kidsmode.data.di.kidsModeStoreManagersModule,
        com.velvaren.pdfreader.ui.welcomescreen.di.pdfReaderWelcomeScreenModule,
        com.velvaren.pushnotifications.di.pushNotificationModule,
        com.velvaren.storyly.di.storylyModule,
    )
}
