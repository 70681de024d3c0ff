package com.velvaren.empikapp.ui.destination.di

import com.velvaren.empikapp.ui.destination.DestinationNavigator
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * One navigator for the app; it starts screens from the application context in a new task.
 */
val destinationModule = module {
    single { DestinationNavigator(androidContext(), get(), get(), get(), get()) }
}
