package com.velvaren.empikapp.application

import android.app.Application
import com.facebook.drawee.backends.pipeline.Fresco
import com.velvaren.empikapp.application.di.KoinLogger
import com.velvaren.empikapp.branchio.di.branchModule
import com.velvaren.empikapp.notifications.di.getNotificationsModule
import com.velvaren.firebasemessaging.di.firebaseMessagingModule
import com.velvaren.storyly.di.storylyModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module

class VelvarenApplication : Application() {

    override fun onCreate() {
        super.onCreate()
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
        branchModule,
        firebaseMessagingModule,
        getNotificationsModule(),
        storylyModule,
    )
}
